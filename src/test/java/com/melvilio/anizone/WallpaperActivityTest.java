/*
 * Exercises WallpaperActivity against SiteServer's alphacoders routes. It covers the first page
 * and category list, paging and its stop on an empty page, switching category, the folder chooser,
 * downloading into the saved folder, and the full-image popup. Assertions read the request log
 * through requested, and a TemporaryFolder serves as the download target. Two tests build
 * ImageGalleryAdapter or Pop on a plain Activity, which loads no list.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvilio.Idle;
import com.melvilio.adapter.ImageGalleryAdapter;
import com.melvilio.ext.Pop;
import com.melvilio.helper.BytesHelper;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.ImageItem;
import com.melvilio.repo.DbRepo;
import com.melvilio.stubs.SiteServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 to 14: wallpaper list and categories, download folder, download, full image. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    /**
     * Base address prefixed to every alphacoders request the assertions look for.
     */
    private static final String AC = "https://wall.alphacoders.com/";

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private SiteServer server;

    @Before
    public void start() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private boolean requested(String path) {
        // Requests are logged as "GET " followed by the full URL.
        return server.requests().contains("GET " + AC + path);
    }

    private String title(ListView lv, int row) {
        // Reads a laid-out child, so the row must be on screen.
        return ((TextView) lv.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    // On every visit the spinner's first selection reloads the list from Naruto's address.
    private WallpaperActivity open(final ListView[] out) {
        // The list is handed back through out[0] because callers need both the activity and its
        // list.
        final WallpaperActivity act = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        out[0] = BookmarkActivityTest.list(act);
        // Ready means Naruto's page 1 was requested, rows are laid out, there are exactly two, and
        // the first is titled Naruto Sunset.
        Idle.until(() -> requested("by_sub_category.php?id=101&page=1") && out[0].getChildCount() > 0
                && out[0].getCount() == 2 && "Naruto Sunset".equals(title(out[0], 0)));
        return act;
    }

    @Test
    public void listsPagesAndCategories() {
        ListView[] lv = new ListView[1];
        WallpaperActivity act = open(lv);
        // Besides Naruto's page, the first visit also requests page 1 of by_category.php with id 3
        // and sort=newest.
        assertTrue(requested("by_category.php?id=3&sort=newest&page=1"));
        assertEquals("Naruto", ((TextView) lv[0].getChildAt(0).findViewById(R.id.tag)).getText().toString());
        DbRepo repo = new DbRepo(act);
        // The fetched categories are stored in the database in this order.
        assertEquals(Arrays.asList("Naruto", "One Piece", "Spirited Away"), repo.getAllImageCategory());

        // Selecting row 1, the last of the two, asks for page 2.
        lv[0].setSelection(1);
        // The empty page is fetched twice (the retry), then paging stops.
        View loading = ((ViewGroup) act.findViewById(R.id.mainList)).getChildAt(1);
        Idle.until(() -> Collections.frequency(server.requests(), "GET " + AC + "by_sub_category.php?id=101&page=2") == 2
                && loading.getVisibility() == View.GONE);
        // The empty page adds no rows and does not switch to the no-result view.
        assertEquals(2, lv[0].getCount());
        assertEquals(View.GONE, act.findViewById(R.id.noresult).getVisibility());

        ((Spinner) act.findViewById(R.id.spinner_image_category)).setSelection(1, false);
        // The second category loads from id 102 and its first row is Luffy Gear Five.
        Idle.until(() -> lv[0].getCount() == 2 && lv[0].getChildCount() > 0 && "Luffy Gear Five".equals(title(lv[0], 0)));
        assertTrue(requested("by_sub_category.php?id=102&page=1"));

        // Requests are counted so that only those of the second visit are checked: that visit must
        // read categories from the database without requesting sub_categories.php, and three
        // categories must still be stored.
        int fetched = server.requests().size();
        open(lv);
        for (String r : server.requests().subList(fetched, server.requests().size())) {
            assertFalse(r, r.contains("sub_categories.php"));
        }
        assertEquals(3, repo.getCategoryCount());
    }

    @Test
    public void firstVisitListsFirstPageBesideCategoryFetch() {
        // Each task runs at once, so the category fetch finishes before the page's result step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Only create() runs, and the looper is idled once, yet the categories must be stored and
        // the first page listed.
        WallpaperActivity act = Robolectric.buildActivity(WallpaperActivity.class).create().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, new DbRepo(act).getCategoryCount());
        assertEquals(2, BookmarkActivityTest.list(act).getCount());
    }

    @Test
    public void failedNextPageAddsNothing() throws Exception {
        ListView[] lv = new ListView[1];
        WallpaperActivity act = open(lv);
        // The server is cut off after the first page shows, so the page-2 fetch fails; the two
        // rows stay and the no-result view stays hidden.
        NewsActivityTest.cutOff(server);
        lv[0].setSelection(1);
        NewsActivityTest.settle(server, act);
        assertEquals(2, lv[0].getCount());
        assertEquals(View.GONE, act.findViewById(R.id.noresult).getVisibility());
    }

    private Intent chooseFolder(WallpaperActivity act) {
        act.findViewById(R.id.toolbar_folder).performClick();
        // The folder button starts DirectoryChooserActivity for a result.
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(DirectoryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        return chooser;
    }

    private static String config(Intent chooser) {
        // The chooser's config is checked through its toString text, which contains the
        // initialDirectory field.
        return chooser.getParcelableExtra(DirectoryChooserActivity.EXTRA_CONFIG).toString();
    }

    @Test
    public void folderChooserOpensAtSavedPathAndSavesChoice() throws Exception {
        // With no saved path, the chooser starts at /sdcard/.
        assertTrue(config(chooseFolder(open(new ListView[1]))).contains("initialDirectory=/sdcard/,"));

        File saved = tmp.getRoot();
        File walls = tmp.newFolder("walls");
        PrefHelper.setSavedImagePath(RuntimeEnvironment.getApplication(), saved.getPath());
        WallpaperActivity act = open(new ListView[1]);
        Intent intent = chooseFolder(act);
        assertTrue(config(intent).contains("initialDirectory=" + saved.getPath() + ","));
        DirectoryChooserActivity chooser = Robolectric.buildActivity(DirectoryChooserActivity.class, intent).setup().get();
        assertEquals(saved.getPath(), ((TextView) chooser.findViewById(net.rdrei.android.dirchooser.R.id.txtvSelectedFolder)).getText().toString());
        ListView dirs = (ListView) chooser.findViewById(net.rdrei.android.dirchooser.R.id.directoryList);
        // Row 0 of the directory list is walls, the only subfolder; confirming returns it as the
        // chosen folder.
        dirs.performItemClick(dirs.getChildAt(0), 0, 0);
        chooser.findViewById(net.rdrei.android.dirchooser.R.id.btnConfirm).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are passed back to the wallpaper activity, which
        // must save the path and toast it.
        shadowOf(act).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        assertEquals(walls.getPath(), PrefHelper.getSavedImagePath(act));
        assertEquals(act.getString(R.string.changed_folder_notif) + " " + walls.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWritesTitleExtIntoSavedFolder() throws Exception {
        File folder = tmp.getRoot();
        PrefHelper.setSavedImagePath(RuntimeEnvironment.getApplication(), folder.getPath());
        ListView[] lv = new ListView[1];
        WallpaperActivity act = open(lv);
        // Row 0 is Naruto Sunset, so the file is expected as "Naruto Sunset.png".
        View button = lv[0].getChildAt(0).findViewById(R.id.download_button);
        button.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // While the download runs, a progress dialog shows and the button is disabled; both must
        // be reset when it ends.
        assertFalse(button.isEnabled());
        Idle.until(() -> !progress.isShowing());

        File file = new File(folder, "Naruto Sunset.png");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("\u0089PNG"));
        String size = BytesHelper.formatFileSize(file.length());
        // The last progress message reads the written size, "of", the total size and "100 %", both
        // sizes formatted by BytesHelper.
        assertEquals(size + " of " + size + " - 100 %", shadowOf(progress).getMessage().toString());
        // The success toast ends with the folder path followed by a slash.
        assertEquals(act.getString(R.string.success_download_file) + " " + folder.getPath() + "/", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
    }

    @Test
    public void titleLeavingFolderIsRefusedBeforeDownload() throws Exception {
        File folder = tmp.newFolder("walls");
        PrefHelper.setSavedImagePath(RuntimeEnvironment.getApplication(), folder.getPath());
        // A plain Activity hosts the adapter directly, so no wallpaper page is fetched and the
        // request log starts empty.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(act, R.layout.item_image, new ArrayList<ImageItem>());
        // The second title shares the folder's name as a prefix: walls2 is not inside walls.
        for (String title : new String[] {"../escape", "../walls2/escape"}) {
            ImageItem item = new ImageItem();
            item.setTitle(title);
            item.setImageExt("png");
            item.setDownloadUri(AC + "download/1.png");
            item.setUri(AC + "big.php?i=1");
            adapter.clear();
            adapter.add(item);
            // Each click must be refused with the failure toast before any dialog opens or any
            // request is sent.
            adapter.getView(0, null, null).findViewById(R.id.download_button).performClick();
            assertEquals(act.getString(R.string.failed_download_file), ShadowToast.getTextOfLatestToast());
        }
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.requests().isEmpty());
        // Only walls remains in the temp root, so nothing was written beside it.
        assertEquals(1, tmp.getRoot().list().length);
    }

    @Test
    public void pictureOpensFullImage() {
        ListView[] lv = new ListView[1];
        WallpaperActivity act = open(lv);
        // Tapping the picture opens the full-image popup, titled with the row's title.
        lv[0].getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("Naruto Sunset", ((TextView) act.findViewById(R.id.title_show_image)).getText().toString());
        View loader = act.findViewById(R.id.loader);
        // The image sits beside the loader in the same parent; once the loader is gone, the image
        // must be visible with a drawable.
        ImageView image = (ImageView) ((View) loader.getParent()).findViewById(R.id.image);
        Idle.until(() -> loader.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // Both the big.php page and the image file must have been requested.
        assertTrue(requested("big.php?i=1"));
        assertTrue(requested("images/1.png"));
    }

    @Test
    public void fullImageFailureClosesDialog() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // This page is expected to fail: the popup toasts the failure and then goes away, which
        // the test sees as its title view no longer being found.
        new Pop(act).showFullImage("Missing", AC + "big.php?i=99");
        Idle.until(() -> act.getString(R.string.failed_show_image).equals(ShadowToast.getTextOfLatestToast()));
        Idle.until(() -> act.findViewById(R.id.title_show_image) == null);
    }
}
