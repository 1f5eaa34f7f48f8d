// Stand-in for the runtime's Spinner wrapper: a list of strings; choosing one raises eventName_itemclick.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private int selected;

    @Override
    public void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(),
                android.R.layout.simple_spinner_item, new ArrayList<String>()));
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // a selection made by the code raises no event
                if (position == selected)
                    return;
                selected = position;
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter().getItem(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    public void Add(String item) {
        adapter().add(item);
    }

    public void Clear() {
        adapter().clear();
    }

    public void setSelectedIndex(int index) {
        selected = index;
        getObject().setSelection(index);
    }
}
