// Stand-in for org.angmarch.views.NiceSpinner: a text view showing the picked item that opens its
// list on click and reports the item picked to its listener.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class NiceSpinner extends AppCompatTextView {
    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    private final ListPopupWindow popup;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        // The list keeps every item, so position is the item's index in the attached list, unlike
        // the library's NiceSpinner, which leaves the picked item out of its dropdown.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(String.valueOf(parent.getItemAtPosition(position)));
            dismissDropDown();
            if (listener != null) listener.onItemSelected(this, view, position, id);
        });
        setOnClickListener(v -> {
            if (popup.isShowing()) dismissDropDown();
            else showDropDown();
        });
    }

    // The first item is shown as picked.
    public <T> void attachDataSource(List<T> list) {
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
        setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showDropDown() {
        popup.show();
    }

    public void dismissDropDown() {
        popup.dismiss();
    }
}
