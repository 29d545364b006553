// Stand-in for androidx.databinding's InverseBindingListener (not served on Maven Central): the
// callback a two-way binding gets when the user changed a bound view, so it can write the value back.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
