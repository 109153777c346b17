/*
 * Dialog fragment that lets the user browse directories on primary external storage and, when
 * present, one secondary volume, and reports the chosen path through OnDirectoryChosenListener.
 * onCreate reads the Builder's bundle arguments, chooses and creates the start directory, then
 * initStorageRoots detects the secondary volume and fills the static storageRoots and rootLabels
 * arrays that onCreateView and the button handlers rely on. navigateTo is the central step that
 * updates currentPath, the path text, the list, the write flag and the new-folder button, and
 * reports each change. When the secondary volume cannot be written directly, write checks and
 * folder creation go through the Storage Access Framework with a tree URI, and a granted URI
 * arrives in onActivityResult under request code 0.
 */
package com.valrolin.util.directorychooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import folderchooser.FolderChooserIds;
import folderchooser.FolderChooserLayouts;
import folderchooser.FolderChooserStrings;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.documentfile.provider.DocumentFile;
import storage.StorageStrings;
import app.util2.StorageUtils;

public class DirectoryChooserFragment extends AppCompatDialogFragment implements View.OnClickListener,
        DirectoryAdapter.OnItemClickListener
{
    /**
     * Read once when the class loads; it is storageRoots[0] and the prefix used to tell primary
     * paths from secondary ones.
     */
    private static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Static, so it is shared by every instance and recomputed by initStorageRoots and
     * useDefaultFolder.
     */
    private static boolean hasSecondaryStorage = false;     // true, if 2nd storage exists
    private static boolean canWriteSecondary = false;        // true, if 2nd storage is writable without SAF
    private DirectoryAdapter adapter;
    private OnDirectoryChosenListener listener;
    /**
     * onCreate makes defaultFolder start with a separator, so it can be appended straight to a
     * root, as in root + "/Music".
     */
    private String baseDir, defaultFolder = "";
    private String currentPath;
    private TextView pathView;
    private boolean writable, canWriteCurrent, showHidden;
    private String title;
    private int[] textResIds;
    private int requestId;
    /**
     * For a card at /storage/abcd1234, sdCardRoot is that path and volumeId is abcd1234; both feed
     * StorageUtils.buildTreeUri.
     */
    private String sdCardRoot, volumeId;
    private FloatingActionButton fab;
    private Uri treeUri;
    /**
     * Index 0 is the primary root and index 1, if present, the secondary; index 1 holds sdCardRoot
     * when the card is usable directly or through a grant, or else the app's media directory on
     * the card, and several checks compare it with sdCardRoot to tell these cases apart.
     */
    private static String[] storageRoots;
    private static String[] rootLabels;
    private int selectedRootIndex;


    public interface OnDirectoryChosenListener {
        void onDirectoryChosen(int requestId, String path, boolean isSDcard);

        void onDirectoryChanged(int requestId, String path, boolean isSDcard);
    }

    /**
     * Returns ".." (when a parent exists and the write filter allows it) followed by the sorted
     * names of subdirectories, skipping hidden ones unless showHidden is set; an unreadable
     * directory, where listFiles returns null, yields at most "..".
     */
    private ArrayList listDirectories(String path, boolean filterWritable) {
        ArrayList<String> items = new ArrayList<>();
        File currentDir = new File(path);

        // add ".."
        File parent = currentDir.getParentFile();
        if (parent != null) {
            // With filtering on, ".." is offered only when the secondary volume is directly
            // writable or StorageUtils reports the current directory writable for this volume.
            if (!filterWritable || canWriteSecondary || StorageUtils.canWriteExternal(currentDir, requireContext(), volumeId)) {
                items.add("..");
            }

        }

        File[] directories = currentDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() && (showHidden || !file.isHidden());
            }
        });
        if (directories != null) {
            // File sorts by its path string, so entries come out in case-sensitive lexicographic
            // order.
            Arrays.sort(directories);
            for (int i = 0; i < directories.length; i++) {
                if (directories[i].isDirectory()) {
                    items.add(directories[i].getName());
                }
            }
        }

        return items;
    }

    /**
     * Decides whether a secondary volume exists, how it can be written, and fills storageRoots and
     * rootLabels; it reads writable, currentPath and textResIds, so onCreate must set those first.
     */
    private void initStorageRoots() {
        File[] dirs = requireActivity().getExternalMediaDirs();
        List<File> sdCardDirs = new ArrayList<>();

        if (dirs != null) {
            for (File dir : dirs) {
                // Null or nonexistent entries are dropped, so index 1 is the first other volume
                // that is actually present.
                if (dir != null && dir.exists())
                    sdCardDirs.add(dir);
            }
        }

        hasSecondaryStorage = sdCardDirs.size() > 1;

        if (hasSecondaryStorage) {
            // abcd1234     /storage/abcd1234/Android/media/[package]
            try {
                // Climbing three parents from /storage/abcd1234/Android/media/[package] reaches
                // /storage/abcd1234, and the text after the last '/' gives the volume id abcd1234.
                sdCardRoot = sdCardDirs.get(1).getParentFile().getParentFile().getParentFile().getAbsolutePath();
                volumeId = sdCardRoot.substring(sdCardRoot.lastIndexOf('/') + 1);   // find the last occurrence of '/' and start from right after it
            }
            catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    StorageManager sm = (StorageManager) requireContext().getSystemService(Context.STORAGE_SERVICE);
                    // Takes the second storage volume as the secondary card, matching index 1 of
                    // the media directories.
                    StorageVolume vol = sm.getStorageVolumes().get(1);
                    volumeId = vol.getUuid();
                    sdCardRoot = "/storage/" + volumeId;
                } else {
                    // Splitting "/storage/abcd1234/Android/..." on the separator gives "",
                    // "storage", "abcd1234", ..., so index 2 is the volume id.
                    volumeId = sdCardDirs.get(1).getAbsolutePath().split(File.separator)[2];
                    sdCardRoot = "/storage/" + volumeId;
                }
            }

            // Check if sdCard is writable via conventional means
            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and above the card is treated as directly writable without probing.
                canWriteSecondary = true;
            } else {
                // Probe file named "t_" plus the current time in seconds; if it can be created it
                // is deleted again and direct writing is assumed, while any exception leaves
                // canWriteSecondary false.
                String tempPath = sdCardRoot + "/t_" + System.currentTimeMillis() / 1000;
                try {
                    File tempFile = new File(tempPath);
                    if (tempFile.createNewFile()) {
                        canWriteSecondary = true;
                        tempFile.delete();
                    }
                } catch (Exception e) {
                }
            }

            // A tree URI is only needed when the caller wants a writable folder and direct writes
            // failed.
            if (writable && !canWriteSecondary) {
                treeUri = StorageUtils.buildTreeUri(volumeId, sdCardRoot);
                // A tree that is already writable means an earlier grant exists, so the real card
                // root can be used as storageRoots[1].
                if (DocumentFile.fromTreeUri(requireContext(), treeUri).canWrite()) {
                    storageRoots = new String[] {externalStorageRoot, sdCardRoot};
                } else {
                    // No write access to the SD card yet; use the app's media directory on it instead
                    storageRoots = new String[]{externalStorageRoot, sdCardDirs.get(1).getAbsolutePath() };
                    // If the start path is on the card without a grant, access is requested;
                    // posting to a Handler defers this until onCreate has returned.
                    if (currentPath.startsWith(sdCardRoot)) {
                        // Trying to access sdCard, must ask write permission...
                        new Handler().post(new Runnable() {
                            @Override public void run() {
                                launchStorageAccess(true);
                            }
                        });
                    }
                }
            } else {
                storageRoots = new String[] {externalStorageRoot, sdCardRoot};
            }
            // Labels come from textResIds entries 2 and 3, in the same order as storageRoots.
            rootLabels = new String [] {getString(textResIds[2]), getString(textResIds[3])};
        } else {
            storageRoots = new String [] {externalStorageRoot};
            rootLabels = new String [] {getString(textResIds[2])};
        }
    }


    /**
     * Non-cancelable notice; its OK button falls back to useDefaultFolder.
     */
    private void showNoAccessDialog() {
        new android.app.AlertDialog.Builder(requireContext()).setMessage(StorageStrings.messageSdcardAppFolderNotWritable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        useDefaultFolder();
                    }
                })
                .setCancelable(false).show();

    }


    /**
     * StorageUtils runs the access flow with request code 0, which onActivityResult handles; a
     * cancel falls back to useDefaultFolder and an alert request shows showNoAccessDialog.
     */
    private void launchStorageAccess(boolean fromDialog) {
        StorageUtils.showStorageAccessDialog(requireActivity(), this, volumeId, fromDialog, 0, null, new StorageUtils.DialogCallback() {
            @Override
            public void onCancel() {
                useDefaultFolder();
            }
            @Override
            public void showAlert(Context context) {
                showNoAccessDialog();
            }
        });
    }


    private void navigateTo(String newPath) {
        // Forces a trailing separator, so "/storage/emulated/0/Music" becomes
        // "/storage/emulated/0/Music/".
        currentPath = newPath + (newPath.endsWith(File.separator) ? "" : File.separator);
        pathView.setText(currentPath);

        // Update list
        adapter.setItems(listDirectories(currentPath, writable));

        // Writable?
        if (isDocumentTreePath(newPath)) {
            // Secondary storage without direct write access -> check via SAF
            Uri treeUri = StorageUtils.buildTreeUri(volumeId, newPath);
            // On a card reached only through a grant, writability comes from the tree document
            // instead of File.canWrite.
            canWriteCurrent = DocumentFile.fromTreeUri(requireContext(), treeUri).canWrite();
        } else {
            canWriteCurrent = new File(currentPath).canWrite();
        }

        // The floating button creates folders, so it is shown only where the current directory is
        // writable.
        if (canWriteCurrent) {
            if (!fab.isShown()) {
                fab.show();
            }
        }
        else if (fab.isShown())
            fab.hide();

        // Listener callback

        if (listener != null) {
            // The last argument is true when the path does not contain the primary storage root.
            listener.onDirectoryChanged(requestId, currentPath, !newPath.contains(storageRoots[0]));
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new DirectoryAdapter(recyclerView, listDirectories(currentPath, writable));
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns true if the path is on secondary memory and the secondary storage can't be written without SAF
     */
    private boolean isDocumentTreePath(String path) {
        return hasSecondaryStorage && path.startsWith(sdCardRoot) && storageRoots[1].equals(sdCardRoot) && !canWriteSecondary;
    }

    /**
     * Reloads the media directories, points storageRoots[1] at the app's media directory on the
     * card when one exists, creates defaultFolder under the chosen root, then navigates to
     * storageRoots[1] plus defaultFolder.
     */
    private void useDefaultFolder() {
        File sdRoot;
        File[] dirs = requireActivity().getExternalMediaDirs();
        List<File> sdCardDirs = new ArrayList<>();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null && dir.exists())
                    sdCardDirs.add(dir);
            }
        }
        hasSecondaryStorage = sdCardDirs.size() > 1;
        if (hasSecondaryStorage) {
            sdRoot = sdCardDirs.get(1);
            storageRoots[1] = sdRoot.getAbsolutePath();
            sdRoot = new File(storageRoots[1] + defaultFolder);
        }
        else
            sdRoot = new File(storageRoots[0] + defaultFolder);

        // A plain file with the folder's name is deleted so mkdir can create the directory in its
        // place.
        if (sdRoot.isFile()) sdRoot.delete();
        if (!sdRoot.exists())
            sdRoot.mkdir();

        navigateTo(storageRoots[1] + defaultFolder);
        if (!fab.isShown())
            fab.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(FolderChooserLayouts.directoryChooser, container,
                false);
        // Must run before the dialog is shown for the no-title feature to take effect.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView titleView = (TextView) root.findViewById(FolderChooserIds.titleText);
        // An explicit TITLE argument wins; otherwise textResIds[0] is used.
        titleView.setText(title == null ? getString(textResIds[0]) : title);

        // Current path
        pathView = (TextView) root.findViewById(FolderChooserIds.pathText);
        pathView.setText(currentPath);

        // Listen to actions for all buttons
        int[] buttons = { FolderChooserIds.selectButton, FolderChooserIds.cancelButton,
                FolderChooserIds.newFolderButton, FolderChooserIds.storageButton };
        for (int res : buttons) {
            root.findViewById(res).setOnClickListener(this);
        }

        // Recycler view
        RecyclerView recyclerView = (RecyclerView) root.findViewById(FolderChooserIds.directoryList);

        setupRecyclerView(recyclerView);

        // Storage root selection button
        View button = root.findViewById(FolderChooserIds.storageButton);
        // With only the primary root there is nothing to choose, so the storage button is hidden.
        if (storageRoots.length == 1)
            button.setVisibility(View.GONE);


        fab = (FloatingActionButton) root.findViewById(FolderChooserIds.newFolderButton);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
        // The behavior hides the button while the list scrolls; onShow shows it again only when
        // the current directory is writable, so scrolling never reveals it in a read-only folder.
        ScrollAwareFABBehavior behavior = new ScrollAwareFABBehavior();
        behavior.setListener(new ScrollAwareFABBehavior.VisibilityListener() {
            @Override
            public void onShow(View view) {
                if (canWriteCurrent)
                    fab.show();
            }
            @Override
            public void onHide(View view) {
                // INVISIBLE rather than GONE keeps the button's place in the layout.
                fab.setVisibility(View.INVISIBLE);
            }
        });
        layoutParams.setBehavior(behavior);
        fab.requestLayout();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Empties the adapter's list and drops its RecyclerView reference along with the view.
        if (adapter != null)
            adapter.release();

    }

    @Override public void onDetach() {
        super.onDetach();
        // Every callback site checks listener for null, so nothing is reported after detach.
        listener = null;
    }

    @Override public void onResume() {
        super.onResume();
    }

    public void showDialog(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag("DirectoryChooserFragment");
        if (prev != null)
            fm.beginTransaction().remove(prev);
        // The fixed tag is the one searched for above to find an earlier instance.
        show(fm, "DirectoryChooserFragment");
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemClick(final View view, int position) {
        // Entries are either ".." or a child folder name relative to currentPath.
        final String item = adapter.getItem(position);
        final String path;
        if ("..".equals(item)) {
            File parentDir = new File(currentPath);
            // File ignores the trailing separator, so the parent of "/storage/emulated/0/Music/"
            // is "/storage/emulated/0".
            path = parentDir.getParent();
        } else {
            path = currentPath + (currentPath.endsWith(File.separator) ? "" : File.separator) + item;
        }

        // Delay execution to make ripple show
        view.postDelayed(new Runnable() {
            @Override public void run() {
                navigateTo(path);
            }
        }, 300);
    }

    // Listen to button clicks
    @Override
    public void onClick(final View v) {

        // Delay processing to make ripple show
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (v.getId() == FolderChooserIds.selectButton) {
                    if (listener != null) {
                        // The path view always shows currentPath with its trailing separator, as
                        // set by navigateTo.
                        String path = pathView.getText().toString();
                        // No callback is sent when the shown path equals baseDir exactly; the
                        // dialog is dismissed either way.
                        if (!baseDir.equals(path))
                            listener.onDirectoryChosen(requestId, path,
                                    (hasSecondaryStorage && path.startsWith(storageRoots[1]) && !storageRoots[1].equals(sdCardRoot)) );
                    }
                    dismiss();
                } else if (v.getId() == FolderChooserIds.cancelButton) {
                    dismiss();
                } else if (v.getId() == FolderChooserIds.newFolderButton) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(textResIds[4]);
                    final EditText text = new EditText(requireActivity());
                    text.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(text);
                    // Set up the buttons
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override public void onClick(DialogInterface dialog, int which) {
                            String name = text.getText().toString();
                            // An empty name does nothing here and the builder closes the dialog.
                            if (name == null || name.isEmpty()) return;
                            File newDirectory;
                            String path = currentPath + (currentPath.endsWith(File.separator) ? "" : "/")
                                    + name + File.separator;
                            boolean result;

                            // Folders on a card reachable only through a grant are created through
                            // DocumentFile instead of java.io.File.
                            if (isDocumentTreePath(currentPath)) {
                                Uri treeUri = StorageUtils.buildTreeUri(volumeId, currentPath);

                                DocumentFile node;
                                node = DocumentFile.fromTreeUri(requireContext(), treeUri);
                                String pathFromRoot = treeUri.getLastPathSegment();
                                // A last segment ending in ':' is treated as the volume root;
                                // otherwise the part after the first ':' is split on '/', and for
                                // "vol:Music/Sub" the loop finds or creates Music and then Sub
                                // starting from the tree document.
                                if (!pathFromRoot.endsWith(":")) {      // granted root is under root directory of volume
                                    String[] folders = pathFromRoot.split(":")[1].split("/");
                                    for (String folder : folders) {
                                        if (folder.isEmpty()) continue;
                                        DocumentFile child = node.findFile(folder);
                                        if (child == null || !child.exists())
                                            child = node.createDirectory(folder);
                                        node = child;
                                        if (node == null) break;
                                    }
                                }
                                // A folder that could not be found or created means the grant
                                // doesn't cover this path, so access is requested again.
                                if (node == null) {
                                    launchStorageAccess(true);
                                    return;
                                }
                                DocumentFile newNode = node.createDirectory(name);
                                result = newNode != null;
                            } else {
                                newDirectory = new File(path);
                                result = newDirectory.mkdirs();
                                // The absolute path loses its trailing separator; navigateTo adds
                                // it back.
                                path = newDirectory.getAbsolutePath();
                            }
                            // On failure the list stays in the current folder.
                            if (result) {
                                navigateTo(path);
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.create().show();
                } else if (v.getId() == FolderChooserIds.storageButton) {
                    // Detect default index by comparing the string values.
                    selectedRootIndex = baseDir.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) ?
                            0 : 1;

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                            .setTitle(textResIds[1])
                            .setSingleChoiceItems(rootLabels, selectedRootIndex,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            selectedRootIndex = which;

                                            // Picking the card while its root entry is still the
                                            // app media directory means no grant exists yet, so
                                            // access is requested instead of navigating.
                                            if (which == 1 && !storageRoots[1].equals(sdCardRoot)) {
                                                launchStorageAccess(true);
                                            } else {
                                                String path = storageRoots[which] + defaultFolder;
                                                File newDir = new File(path);

                                                if (defaultFolder != null && !defaultFolder.isEmpty()) {
                                                    // Below API 30, a parent that File cannot write is
                                                    // handled through a tree URI for that parent.
                                                    if (!(newDir.getParentFile().canWrite())
                                                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                        // Strips the leading separator added in onCreate, for
                                                        // example "/Music" becomes "Music".
                                                        String folderName = defaultFolder.replaceFirst("/", "");
                                                        Uri treeUri = StorageUtils.buildTreeUri(volumeId, newDir.getParent());
                                                        DocumentFile parentNode = DocumentFile.fromTreeUri(requireContext(), treeUri);
                                                        if (parentNode == null) {
                                                            launchStorageAccess(true);
                                                            dialog.dismiss();
                                                            return;
                                                        }
                                                        DocumentFile foundNode = parentNode.findFile(folderName);
                                                        if (foundNode == null)
                                                            try {
                                                                DocumentFile newNode = parentNode.createDirectory(folderName);
                                                                // A null result is turned into a SecurityException
                                                                // so both failures share the path that requests
                                                                // access again.
                                                                if (newNode == null)
                                                                    throw new SecurityException();
                                                            } catch (SecurityException e) {
                                                                launchStorageAccess(true);
                                                                dialog.dismiss();
                                                                return;
                                                            }
                                                    }
                                                    else {
                                                        // A file with the folder's name is removed so mkdir
                                                        // can create the directory.
                                                        if (newDir.isFile()) newDir.delete();
                                                        if (!(newDir).exists())
                                                            newDir.mkdir();
                                                    }
                                                }

                                                navigateTo(path);
                                                if (!fab.isShown())
                                                    fab.show();

                                            }
                                            dialog.dismiss();
                                        }
                                    });
                    builder.show();
                }
            }
        }, 300);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 0 is the one passed to StorageUtils.showStorageAccessDialog.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                treeUri = data.getData();

                // After a grant the card root replaces the media directory, so isDocumentTreePath
                // now routes card paths through the tree URI.
                storageRoots[1] = sdCardRoot;
                // Persisting the write grant keeps access after the app restarts; the check in
                // initStorageRoots relies on it.
                requireContext().getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // The separator is used as a regex here, and "/" has no special meaning, so
                // "/Music" becomes "Music".
                String folderName = defaultFolder.replaceFirst(File.separator, "");
                if (!folderName.isEmpty()) {
                    DocumentFile treeRoot = DocumentFile.fromTreeUri(requireContext(), treeUri);
                    DocumentFile targetNode = treeRoot.findFile(folderName);

                    // Create folder if not exists
                    if (targetNode == null || !targetNode.exists()) {
                        treeRoot.createDirectory(folderName);
                    } else if (targetNode.isFile()) {
                        // Delete and create the folder again
                        targetNode.delete();
                        treeRoot.createDirectory(folderName);
                    }
                }

                navigateTo(storageRoots[1] + defaultFolder);
                if (!fab.isShown())
                    fab.show();
            } else {    // canceled or error
                // A cancelled or failed request reopens the access dialog instead of leaving the
                // card unusable.
                launchStorageAccess(true);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Initialize from arguments
        if (args != null) {
            requestId = args.getInt("ID");
            title = args.getString("TITLE", null);
            // Without BASE_DIR, browsing starts at the primary storage root.
            baseDir = args.getString("BASE_DIR", Environment.getExternalStorageDirectory().getAbsolutePath());
            writable = args.getBoolean("WRITABLE", false);
            showHidden = args.getBoolean("HIDDEN", false);
            defaultFolder = args.getString("DEFAULT_FOLDER", "");
            // Normalize default folder
            if (!defaultFolder.startsWith(File.separator))
                defaultFolder = File.separator + defaultFolder;
            currentPath = baseDir;
            File directory = new File(currentPath);

            // Create the start directory if it doesn't exist
            if (!directory.exists()) {
                // A missing start directory outside primary storage is replaced by primary root
                // plus defaultFolder, such as "/storage/emulated/0/Music"; a missing one inside
                // primary storage is created as given.
                if (!currentPath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    currentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + defaultFolder;
                    directory = new File(currentPath);
                }
                directory.mkdirs();
            }

            canWriteCurrent = directory.canWrite();

            // Order matters: title, select-storage title, primary label, card label, new-folder
            // title, matching indices 0 to 4 used throughout.
            textResIds = getArguments().getIntArray("TEXT_RES");
            if (textResIds == null)
                textResIds = new int[] { FolderChooserStrings.title, FolderChooserStrings.selectStorage,
                        FolderChooserStrings.internalStorage, FolderChooserStrings.sdCard, FolderChooserStrings.newFolder };
        }

        // Set style
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

        // Runs last because it reads writable, currentPath and textResIds set above.
        initStorageRoots();
    }

    /**
     * Gathers options into the arguments bundle that onCreate reads; the listener goes straight
     * into the fragment field instead of the bundle.
     */
    public static class Builder {
        OnDirectoryChosenListener listener;
        Bundle arguments;

        /**
         * Needed to identify among multiple requests
         * @param requestId Request Id
         */
        public Builder(int requestId)
        {
            arguments = new Bundle();
            arguments.putInt("ID", requestId);
        }

        public DirectoryChooserFragment build() {
            DirectoryChooserFragment dialog = new DirectoryChooserFragment();
            dialog.setArguments(arguments);
            // Set on the field, not in the bundle, so only this instance receives the listener.
            dialog.listener = listener;
            return dialog;
        }

        public Builder setListener(OnDirectoryChosenListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Start directory. If not set, ext memory root will be used
         * @return Builder instance.
         */
        public Builder setBaseDir(String base) {
            arguments.putString("BASE_DIR", base);
            return this;
        }

        public Builder setDefaultFolder(String folder) {
            arguments.putString("DEFAULT_FOLDER", folder);
            return this;
        }
        public Builder setWritable(boolean writable) {
            arguments.putBoolean("WRITABLE", writable);
            return this;
        }
    }
}
