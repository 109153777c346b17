/*
 * Shows a screen whose button asks the system for a video or audio file. The request is started
 * from the host activity with request code 1, so the activity's result handling receives the
 * chosen file, not this fragment.
 */
package app.db;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FilePickerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.filePickerLayout, container, false);

        view.findViewById(ViewIds.chooseFileButton).setOnClickListener(v -> {

            // Let the user pick a video or audio file
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "audio/*"});

            intent.setType("video/*");

            try {
                // Throws ActivityNotFoundException when no app handles GET_CONTENT.
                getActivity().startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                // Fall back to ACTION_PICK when nothing handles GET_CONTENT
                Intent list_content = new Intent(Intent.ACTION_PICK);
                list_content.setType("video/*");
                getActivity().startActivityForResult(list_content, 1);
            }
        });

        return view;
    }
}
