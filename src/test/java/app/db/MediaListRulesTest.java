package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.app.mediaconverter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util2.PrefsHelper;
import mediastore.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The audio list shows the media store's rows newest first; a search keeps the titles that match. */
@RunWith(RobolectricTestRunner.class)
public class MediaListRulesTest {

    private static void tone(File file, String title, long modified) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=d=2",
                "-metadata", "title=" + title, file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        file.setLastModified(modified);
    }

    private static List<String> titles(MediaListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.items) {
            MediaItem item = (MediaItem) o;
            out.add(item.thumbnailPath + " " + item.title);
        }
        return out;
    }

    @Test
    public void listsNewestFirstAndFiltersByTitle() throws Exception {
        File dir = new File("target/media-rules-test/Music");
        File[] old = dir.listFiles();
        if (old != null) for (File f : old) f.delete();
        dir.mkdirs();
        tone(new File(dir, "a.mp3"), "Morning Tone", 1_600_000_000_000L);
        tone(new File(dir, "b.mp3"), "Evening Tone", 1_700_000_000_000L);
        tone(new File(dir, "c.mp3"), "Bell", 1_650_000_000_000L);
        System.setProperty("media.dir", dir.getParent());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PrefsHelper.getInstance(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AudioAdapter adapter = new AudioAdapter(activity, list);

        assertEquals(List.of("Evening Tone 00:02", "Bell 00:02", "Morning Tone 00:02"), titles(adapter));
        adapter.load("tone");
        assertEquals(List.of("Evening Tone 00:02", "Morning Tone 00:02"), titles(adapter));
        adapter.reload();
        assertEquals(3, adapter.getItemCount());
    }
}
