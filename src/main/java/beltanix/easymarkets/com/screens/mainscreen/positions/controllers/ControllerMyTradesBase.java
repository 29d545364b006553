/*
 * Declares indexed row access and a row count that trade list controllers must supply.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers;

public abstract class ControllerMyTradesBase<Data>
{
    private static final int OFFSET_FOR_DATA_COLLECTION = 1;

    public abstract Data getDataInPosition(int position);

    public abstract int getCollectionSize();
}
