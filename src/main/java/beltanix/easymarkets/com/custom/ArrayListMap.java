package beltanix.easymarkets.com.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * Values are kept in list order and the map holds each key's position in that list, so every
 * change must update both. The class is also its own iterator.
 */
@Deprecated
public class ArrayListMap<Key, Value> implements Iterable<Value>, Iterator<Value> {
    // HashMap to store the indices of the values in the ArrayList
    private final HashMap<Key, Integer> indicesHashMap;
    // ArrayList to store the values
    private final ArrayList<Value> values;

    private KeyFinder<Key, Value> keyFinder;

    // Private constructor to prevent instantiation without a KeyFinder
    private ArrayListMap(){
        this.indicesHashMap = new HashMap<>();
        this.values = new ArrayList<>();
    }

    // Constructor that takes a KeyFinder instance
    public ArrayListMap(KeyFinder<Key, Value> keyFinder){
        this();
        this.keyFinder = keyFinder;
    }

    // Method to add a new value or update an existing one
    // Returns true if the value was updated, false if it was added or on error
    // New values are added at the top.
    public boolean addOrUpdate(Value value){
        try {
            // Variable to check if value already exists
            boolean isUpdate = indicesHashMap.containsKey(getKey(value));
            if(isUpdate){
                // Update the value in the ArrayList
                values.set(indicesHashMap.get(keyFinder.getKeyFromStoredObject(value)), value);
            } else {
                // Increment all indices of stored elements
                for (Map.Entry<Key, Integer> entry : indicesHashMap.entrySet()){
                    // The new value goes in at index 0, so every stored position moves down by
                    // one. For example, keys at 0 and 1 move to 1 and 2.
                    indicesHashMap.put(entry.getKey(), entry.getValue() + 1);
                }
                // Add the new value to the HashMap and ArrayList
                indicesHashMap.put(getKey(value), 0);
                values.add(0, value);
            }
            // True only when the key was already mapped. A new insert returns false.
            return isUpdate;
        }catch (Exception e){
            Timber.e(e);
        }
        // Reached only after an exception has been logged.
        return false;
    }

    public void removeAll(){
        if(!isEmpty()){
            indicesHashMap.clear();
            values.clear();
        }
    }

    public void remove(int index){
        if(!isEmpty()){
            indicesHashMap.remove(keyFinder.getKeyFromStoredObject(values.get(index)));
            values.remove(index);

            // Removing shifts every later element down by one, so positions are rebuilt from the
            // list. Null elements are skipped and get no map entry.
            for (int j = 0; j < values.size(); j++){
                if(values.get(j) != null) {
                    indicesHashMap.put(keyFinder.getKeyFromStoredObject(values.get(j)), j);
                }
            }
        }
    }

    // Method to remove a value
    public void remove(Value value){
        // Remove the value if the map is not empty
        if(!isEmpty()){
            Key storedObjectKey = keyFinder.getKeyFromStoredObject(value);
            if(storedObjectKey != null){
                // Find the index of the value in the ArrayList
                Integer objectIndex = indicesHashMap.get(storedObjectKey);
                if(objectIndex != null && objectIndex != -1) {
                    remove(objectIndex);
                }
            }
        }
    }

    public int size(){
        return this.values.size();
    }

    // Method to check if the ArrayList is empty
    public boolean isEmpty(){
        return this.values.isEmpty();
    }

    // Method to get the value at a given index
    public Value get(int index){
        // A negative index or an empty list yields null instead of throwing.
        if(index < 0 || values == null){
            return null;
        } else {
            if(values.size() == 0){
                return null;
            } else {
                try {
                    return values.get(index);
                }catch (IndexOutOfBoundsException exc){
                    exc.printStackTrace();
                    return null;
                }
            }
        }
    }

    public Value get(Key key){
        if(indicesHashMap.containsKey(key)) {
            try {
                // Return the value from the ArrayList by HashMap data index
                return values.get(indicesHashMap.get(key));
            } catch (NullPointerException exc) {
                Timber.e("Null pointer exception for " + key.toString() + "in get(Key key) method");
                return null;
            }catch (IndexOutOfBoundsException exc) {
                Timber.e(exc);
                return null;
            }
        } else {
            return null;
        }
    }
    public boolean contains(Value value){
        // A key mapped to a null value counts as not contained.
        return get(keyFinder.getKeyFromStoredObject(value)) != null;
    }
    public boolean containsKey(Key key){
        return indicesHashMap.containsKey(key);
    }
    public int indexOfValueByKey(Key key){
        if(indicesHashMap.containsKey(key)) {
            int index;
            try {
                // Return the index stored in the HashMap
                index = indicesHashMap.get(key);
                return index;
            } catch (NullPointerException exc) {
                Timber.e("Null pointer exception for " + key.toString() + " in indexOfValueByKey(Key key) method");
                return -1;
            }
        } else {
            return -1;
        }
    }
    public int indexOfValue(Value value){
        return indexOfValueByKey(getKey(value));
    }

    private Key getKey(Value value){
        return keyFinder.getKeyFromStoredObject(value);
    }

    // Method to clear the ArrayList and HashMap
    public void clear(){
        indicesHashMap.clear();
        values.clear();
    }

    public ArrayList<Value> toArrayList(){
        // The list is a new copy, so adding to or removing from it does not change this map. The
        // elements themselves are shared.
        return new ArrayList<>(values);
    }

    // Variable to keep track of the current index
    private int currentIndex = 0;

    // Method to check if there are more values; resets the iteration when done
    @Override
    public boolean hasNext(){
        // Reaching the end resets the cursor to 0 so the next for-each starts from the first
        // element.
        boolean hasNext = currentIndex < values.size();
        if(!hasNext){
            currentIndex = 0;
        }
        return hasNext;
    }

    // Method to get the next value
    @Override
    public Value next(){
        try {
            return values.get(currentIndex++);
        }catch (IndexOutOfBoundsException exc){
            exc.printStackTrace();
            return null;
        }catch (Exception exc){
            exc.printStackTrace();
            return null;
        }
    }

    @Override
    public void remove(){

    }

    // Method to sort the ArrayList and HashMap
    public <ComparatorType extends Comparator<Value>> void sort(ComparatorType comparator ){
        // A single null aborts the sort before the comparator runs, leaving the order and
        // positions unchanged.
        for (Value value : this.values) {
            if (value == null) {
                Timber.e("null object in sort");
                return;
            }
        }

        Collections.sort(values, comparator);
        // Sorting moves every element, so all positions are rebuilt from scratch.
        indicesHashMap.clear();
        for (int i = 0; i < values.size(); i++) {
            Key storedObjectKey = keyFinder.getKeyFromStoredObject(values.get(i));
            indicesHashMap.put(storedObjectKey, i);
        }
    }

    // KeyFinder interface to define how to extract the key from a value
    public interface KeyFinder<Key, ValueKeyStore> {
        Key getKeyFromStoredObject(ValueKeyStore objectInStore);
    }

    // Implementation of the Iterable interface
    @Override
    public Iterator<Value> iterator(){
        currentIndex = 0;
        // Every caller gets this same object and its one cursor, so nested or overlapping
        // iterations share position.
        return this;
    }
}
