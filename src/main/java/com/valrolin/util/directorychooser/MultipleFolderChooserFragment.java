/*
 * Dialog that lists folders in a RecyclerView and lets the user add more through a directory
 * chooser. On Done it hands the selected paths, plus an enabled flag, to the host activity. Its
 * setup comes from an argument Bundle read in w0, which builds the folders list that the adapter
 * and FolderSelectionCallback share, so both see the same additions. An optional radio button
 * toggles whether selection is enabled, switching the adapter's disabled flag and the add button.
 * A scroll behavior on that button also toggles it as the list scrolls.
 */
package com.valrolin.util.directorychooser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import folderchooser.FolderAdapter;
import folderchooser.FolderChooserIds;
import folderchooser.FolderChooserLayouts;
import folderchooser.FolderItem;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultipleFolderChooserFragment extends AppCompatDialogFragment {
    public static interface ChooserCallback {
        void onFoldersChosen(List<String> folders, boolean enabled);
    }

    // The host activity receives the selection when it implements ChooserCallback.
    static ChooserCallback getCallback(MultipleFolderChooserFragment fragment) {
        return fragment.getActivity() instanceof ChooserCallback ? (ChooserCallback) fragment.getActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(FolderChooserLayouts.folderChooser, container, false);
        d2().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null text means the argument was absent, so the layout's own text is kept.
        if (title != null) {
            ((TextView) view.findViewById(FolderChooserIds.title)).setText(title);
        }
        if (disableText != null) {
            ((RadioButton) view.findViewById(FolderChooserIds.disableOption)).setText(disableText);
        }
        if (enableText != null) {
            ((RadioButton) view.findViewById(FolderChooserIds.enableOption)).setText(enableText);
        }
        RecyclerView recyclerView = (RecyclerView)view.findViewById(FolderChooserIds.folderList);
        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given this very list, so items appended later by FolderSelectionCallback
        // show up after notifyItemInserted.
        final FolderAdapter adapter = new FolderAdapter(folders, fixedRows);
        recyclerView.setAdapter(adapter);

        FloatingActionButton fab = (FloatingActionButton)view.findViewById(FolderChooserIds.addFolder);
        fab.setOnClickListener(new AddFolderListener(this, adapter));

        view.findViewById(FolderChooserIds.done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                List<String> copy = new ArrayList();

                for(int i = 0; i < folders.size(); i++) {
                    FolderItem holder = (FolderItem)folders.get(i);
                    // Rows before fixedRows are never returned, selected or not: with fixedRows 2
                    // and folders A, B, C, D where only C is selected, the result is just C's
                    // path.
                    if(i >= fixedRows && holder.selected) {
                        copy.add(holder.path);
                        Logger.logMessage(copy.toString());

                    }

                }
                // If the host does not implement ChooserCallback, T() still runs and the selection
                // is dropped.
                ChooserCallback callback = getCallback(MultipleFolderChooserFragment.this);
                // The dialog is dismissed before the selection is handed on.
                MultipleFolderChooserFragment.this.T();
                boolean enabled = selectionEnabled;
                if (callback != null) {
                    callback.onFoldersChosen(copy, enabled);
                }
            }

        });
        if(showOptions) {
            view.findViewById(FolderChooserIds.options).setVisibility(View.VISIBLE);
            RadioButton rbEnable = (RadioButton)view.findViewById(FolderChooserIds.enableOption);
            rbEnable.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    selectionEnabled = checked;
                    if(checked) {
                        fab.n();
                        adapter.disabled = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        fab.i();
                        adapter.disabled = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // CompoundButton notifies its listener only when the state changes. If the button
            // already matches a false value, the listener does not run, so the block below applies
            // the disabled state directly.
            rbEnable.setChecked(selectionEnabled);
            if(!selectionEnabled) {
                fab.i();
                adapter.disabled = true;
            }
        }

        // Show or hide the add button while the list scrolls
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)fab.getLayoutParams();
        ScrollAwareFABBehavior behavior = new ScrollAwareFABBehavior();
        behavior.setListener(new ScrollAwareFABBehavior.VisibilityListener() {
            @Override
            public void onShow(View v) {
                fab.n();
            }

            @Override
            public void onHide(View v) {
                fab.i();
            }
        });
        // setBehavior replaces any behavior given in the layout. The listener routes show and hide
        // to fab.n() and fab.i(), the same calls the radio listener uses.
        layoutParams.setBehavior(behavior);

        return view;
    }

    @Override
    public void E0() {
        super.E0();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        android.support.v4.media.a_2.a(context);
    }

    /**
     * Raw List of FolderItem, shared by the adapter and FolderSelectionCallback.
     */
    List folders;
    private boolean showOptions;
    /**
     * Taken from SEL_ENABLED, updated by the radio button and passed to the callback as the
     * enabled flag.
     */
    private boolean selectionEnabled;
    private String title;
    private String disableText;
    private String enableText;
    /**
     * Rows at indexes below this count are excluded from the Done result; it is 0 when FIXED_ROWS
     * is absent.
     */
    private int fixedRows;

    @Override
    public void w0(Bundle savedInstanceState) {
        super.w0(savedInstanceState);
        folders = new ArrayList();

        Bundle b = o();
        String[] strings = b.getStringArray("FOLDERS");
        // FOLDERS must be present: a missing key yields a null array, and the for-each then throws
        // NullPointerException.
        for(String one : strings) {
            folders.add(new FolderItem(one));
        }
        fixedRows = b.getInt("FIXED_ROWS");
        showOptions = b.getBoolean("KEY_SHOW_OPTIONS");
        selectionEnabled = b.getBoolean("SEL_ENABLED");
        title = b.getString("TITLE");
        disableText = b.getString("DISABLE_TEXT");
        enableText = b.getString("ENABLE_TEXT");
        l2(1, android.R.style.Theme_Material_Light_Dialog);

    }

}
