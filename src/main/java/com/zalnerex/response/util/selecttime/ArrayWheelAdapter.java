package com.zalnerex.response.util.selecttime;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
	private T items[];
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		
		// setup items
		this.items = items;
	}

	
	/**
	 * Returns CharSequence items unchanged and any other item through toString(); an index outside
	 * the array gives null.
	 */
	public CharSequence getItemText(int index) {
		AppMethodBeat.i(12486);
		if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
            	CharSequence charSequence = (CharSequence) item;
				AppMethodBeat.o(12486);
				return charSequence;
            }
            String string = item.toString();
			AppMethodBeat.o(12486);
			return string;
        }
		AppMethodBeat.o(12486);
		return null;
	}

	
	public int getItemsCount() {
		// The array must be non-null, since its length is read on every call.
		return items.length;
	}
}
