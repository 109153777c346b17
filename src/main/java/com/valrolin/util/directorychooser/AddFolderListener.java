/*
 * Opens a directory chooser when the add button is clicked and gives it a FolderSelectionCallback
 * tied to this listener. That callback reads this listener's fragment and adapter fields to append
 * the chosen folder.
 */
package com.valrolin.util.directorychooser;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import folderchooser.FolderAdapter;

/**
 * Add new folder to the list of selected folders.
 */
class AddFolderListener implements View.OnClickListener {
    final MultipleFolderChooserFragment fragment;
    final FolderAdapter adapter;

    AddFolderListener(MultipleFolderChooserFragment fragment, FolderAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException unless fragment.j() returns an AppCompatActivity.
        new DirectoryChooserFragment.Builder(1)
                .setListener(new FolderSelectionCallback(this))
                .setWritable(false)
                .build().showDialog((AppCompatActivity) fragment.j());


    }





}
