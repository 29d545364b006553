/*
 * Adapts a View click into an item callback: each instance keeps a Listener and a fixed position
 * from construction, and onClick forwards that position.
 */
package com.sp.shuftipro_sdk.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener;
    public final int mPosition;

    public OnClickListener(Listener listener , int position){
        mListener = listener;
        mPosition = position;
    }

    @Override
    public final void onClick(android.view.View view){
        mListener.onItemClicked(mPosition);
    }

    public interface Listener {
        void onItemClicked(int position);
    }
}
