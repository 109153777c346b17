/*
 * Receives the directory picked in the chooser and appends it to the fragment's folder list,
 * unless an equal FolderItem is already there.
 */
package com.valrolin.util.directorychooser;

import folderchooser.FolderItem;
import util.Logger;

/**
 * Add selected folder to the adapter list.
 */
class FolderSelectionCallback implements DirectoryChooserFragment.OnDirectoryChosenListener {
    final AddFolderListener addFolderListener;

    FolderSelectionCallback(AddFolderListener addFolderListener) {
        this.addFolderListener = addFolderListener;
    }

    @Override
    public void onDirectoryChosen(int folderId, String path, boolean writable) {
        FolderItem fi = new FolderItem(path);
        if(!addFolderListener.fragment.folders.contains(fi)) {
            Logger.logCaller();
            addFolderListener.fragment.folders.add(fi);
            // The item was appended, so its position is size - 1: with three folders before, the
            // list grows to four and row 3 is reported as inserted.
            addFolderListener.adapter.notifyItemInserted(addFolderListener.fragment.folders.size() - 1);
        }

    }

    @Override
    public void onDirectoryChanged(int folderId, String path, boolean writable) {

    }


}
