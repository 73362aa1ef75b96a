package com.drametro.czcb.widget.actionsheet;

/**
 * Callbacks of {@link ActionSheetDialog}.
 */
public interface ActionSheetCallback {

    interface ItemClickListener {
        /**
         * @param index position of the tapped item in the items given to show()
         */
        void onClick(int index);
    }
}
