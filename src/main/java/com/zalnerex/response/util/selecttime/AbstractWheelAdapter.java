package com.zalnerex.response.util.selecttime;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * The items of a WheelView, with observers told when they change.
 */
public abstract class AbstractWheelAdapter {
    private List<DataSetObserver> dataSetObservers;

    public abstract int getItemsCount();

    /** The view of the item at index; cachedView may be reused. */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);

    /** The view shown where a non-cyclic wheel has no item. */
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers == null) {
            dataSetObservers = new LinkedList<>();
        }
        dataSetObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers != null) {
            dataSetObservers.remove(observer);
        }
    }

    protected void notifyDataChangedEvent() {
        if (dataSetObservers != null) {
            for (DataSetObserver observer : dataSetObservers) {
                observer.onChanged();
            }
        }
    }

    protected void notifyDataInvalidatedEvent() {
        if (dataSetObservers != null) {
            for (DataSetObserver observer : dataSetObservers) {
                observer.onInvalidated();
            }
        }
    }
}
