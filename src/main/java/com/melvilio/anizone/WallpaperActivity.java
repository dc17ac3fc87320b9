/*
 * Shows a paged, endlessly scrolling gallery of wallpaper images fetched over the network, with a
 * searchable category picker and a toolbar button for choosing the folder images are saved to.
 * Page loads run in GetNewsData: the shared requester fetches pageUri with pageParam, the shared
 * parser turns the response into items, and each non-empty page moves pageParam on. Picking a
 * category swaps pageUri and restarts from the first page through refreshList. Categories come
 * from the local repo, or from GetCategories when the repo has none. The folder picked in the
 * directory chooser comes back through onActivityResult and is stored in preferences.
 */
package com.melvilio.anizone;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melvilio.adapter.ImageGalleryAdapter;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.ImageCategoryItem;
import com.melvilio.model.ImageItem;
import com.melvilio.parser.image.AlphaCodersParser;
import com.melvilio.repo.DbRepo;
import com.melvilio.request.image.AlphaCodersRequest;
import com.softw4re.views.InfiniteListView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

import org.jsoup.nodes.Document;

public class WallpaperActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) IconTextView toolbarTitle;
    @BindView(R.id.toolbar_desc) IconTextView toolbarDesc;
    @BindView(R.id.toolbar_setting) ImageView toolbarSetting;
    @BindView(R.id.toolbar_folder) ImageView toolbarFolder;
    @BindView(R.id.mainList) InfiniteListView mListView;
    @BindView(R.id.noresult) LinearLayout noresult;
    @BindView(R.id.spinner_image_category) SearchableSpinner mImageCategory;

    /**
     * Request code for the directory chooser; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_DIRECTORY = 0;
    private DbRepo repo;
    private AlphaCodersParser parser;
    private AlphaCodersRequest requester;
    /**
     * Paging state read by each page load: pageUri is the listing being browsed and pageParam the
     * page within it. Both start from the requester's initial values in initControl; refreshList
     * rewinds only pageParam, the category listener replaces pageUri, and onPostExecute moves
     * pageParam on after each non-empty page.
     */
    private String pageParam = "";
    private String pageUri = "";
    /**
     * Kept so loadNews can cancel a load that is still running.
     */
    private GetNewsData loadTask = null;


    private ImageGalleryAdapter mAdapter;
    private ArrayAdapter<String> mCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(this, R.layout.activity_wallpaper);
        initBottomMenu(3);
        // initControl must run before initSpinner, which reads the repo created there; initControl
        // also starts the first page load.
        initControl();
        initSpinner();
    }

    private void initControl(){
        repo = new DbRepo(context);
        requester = new AlphaCodersRequest();
        parser = new AlphaCodersParser();
        pageParam = requester.getInitialParam();
        pageUri = requester.getInitialUri();
        toolbarTitle.setText(resHelper.getString(R.string.wallpaper_toolbar_title));
        toolbarDesc.setText(resHelper.getString(R.string.wallpaper_toolbar_desc));
        toolbarSetting.setVisibility(View.GONE);

        // The chooser's starting folder falls back to /sdcard/ when the saved path is empty. It is
        // read once here, so a folder picked later becomes the starting point only when
        // initControl runs again.
        final String path = (!PrefHelper.getSavedImagePath(context).equals("")) ? PrefHelper.getSavedImagePath(context) : "/sdcard/";
        toolbarFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent chooserIntent = new Intent(context, DirectoryChooserActivity.class);
                // The chooser offers a new folder named after the app, lets the user edit that
                // name, and accepts read-only folders.
                final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                        .initialDirectory(path)
                        .newDirectoryName(resHelper.getString(R.string.app_name))
                        .allowReadOnlyDirectory(true)
                        .allowNewDirectoryNameModification(true)
                        .build();
                chooserIntent.putExtra(DirectoryChooserActivity.EXTRA_CONFIG, config);
                startActivityForResult(chooserIntent, REQUEST_DIRECTORY);
            }
        });

        // The adapter's callbacks send the list's next-page request to loadNews and its refresh
        // request to refreshList, which starts again from the first page.
        mAdapter = new ImageGalleryAdapter((Activity)context, R.layout.item_image, new ArrayList<ImageItem>()) {
            @Override
            public void onNewLoadRequired() {
                loadNews();
            }

            @Override
            public void onRefresh() {
                refreshList();
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemLongClick(int position) {

            }
        };

        mListView.setAdapter(mAdapter);
        // The first page loads at once from the requester's initial uri, before any category is
        // picked.
        loadNews();
    }
    
    private void initSpinner(){
        // An empty repo means no categories are stored yet, so they are fetched and the spinner is
        // filled when GetCategories finishes; otherwise the stored names fill it straight away and
        // no request is made.
        if(repo.getAllImageCategory().size() == 0){
            new GetCategories().execute();
        }
        else {
            List<String> catList = repo.getAllImageCategory();
            mCategoryAdapter = new ArrayAdapter<>(context, R.layout.item_spinner_image_category, catList);
            mImageCategory.setAdapter(mCategoryAdapter);
        }

        mImageCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner holds only category names, so the full item with its uri is looked
                // up in the repo by the selected text; selecting switches the listing and restarts
                // it at the first page.
                ImageCategoryItem item = repo.getCategory(mImageCategory.getSelectedItem().toString());
                pageUri = item.getUri();
                refreshList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void loadNews() {
        // A load still running is cancelled first, so its page does not join a list that was
        // emptied since; the list asks for a next page only once the last one is in.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new GetNewsData();
        loadTask.execute();
    }

    /**
     * Order matters: pageParam is rewound and the list emptied before the load starts, so the new
     * load fetches the first page and its items are not appended after the old ones.
     */
    public void refreshList() {
        pageParam = requester.getInitialParam();
        mListView.clearList();
        loadNews();
    }

    /**
     * Loads one page: the fetch and parse run off the main thread, while the view changes in
     * onPreExecute and onPostExecute run on it. It reads pageUri and pageParam as it runs and
     * writes pageParam back only after a non-empty page.
     */
    private class GetNewsData extends AsyncTask<Void, Void, Document> {
        @Override
        protected void onPreExecute() {
            // Each load first undoes an earlier no-result state, so the list is visible while it
            // loads.
            noresult.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.startLoading();
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = requester.getAll(pageUri, pageParam);
                parser.setDocument(doc);
                // Retry once when the first response had no items
                if(!parser.any()) {
                    doc = requester.getAll(pageUri, pageParam);
                    parser.setDocument(doc);
                }
            } catch (IOException e) {
                e.printStackTrace();
                doc = null;
                // A failed fetch leaves no page, so the previous page is not listed again.
                parser.setDocument(doc);
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            // Items come from the activity's parser, which holds the last document set in
            // doInBackground; the returned document is not read.
            ArrayList<ImageItem> imgList = parser.getAll();
            // A non-empty page is appended and its next-page parameter kept for the following
            // load. An empty or failed page ends paging, and the no-result panel replaces the list
            // only while the adapter holds no items: a first page of 0 items shows the panel,
            // while an empty third page keeps the two pages already listed.
            if(imgList != null && imgList.size() > 0){
                mListView.addAll(imgList);
                mListView.hasMore(true);
                pageParam = parser.getNextParam();
            }
            else {
                if(mAdapter.getCount() == 0){
                    noresult.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
                mListView.hasMore(false);
            }
            mListView.stopLoading();
        }
    }

    /**
     * Fetches image categories, stores them in the repo and fills the spinner. It has its own
     * parser, so a page load running beside it keeps its page.
     */
    private class GetCategories extends AsyncTask<Void, Void, Document> {
        private final AlphaCodersParser parser = new AlphaCodersParser();

        @Override
        protected void onPreExecute() {
            noresult.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.startLoading();
        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                doc = requester.getCategories();
                parser.setDocument(doc);
                // Retry once when the first response had no items
                if(!parser.any()) {
                    doc = requester.getCategories();
                    parser.setDocument(doc);
                }
            } catch (IOException e) {
                e.printStackTrace();
                doc = null;
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            List<ImageCategoryItem> catList = parser.getCategories();
            // When no categories came back nothing changes and the spinner keeps any adapter it
            // had. Otherwise the categories are saved first and the spinner is filled from the
            // repo's name list, the same source initSpinner reads on later starts.
            if(catList.size() > 0){
                repo.addBulkImageCategory(catList);
                List<String> catListStr = repo.getAllImageCategory();
                mCategoryAdapter = new ArrayAdapter<>(context, R.layout.item_spinner_image_category, catListStr);
                mImageCategory.setAdapter(mCategoryAdapter);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a selected folder is saved; any other result from the chooser leaves the stored
        // path as it was.
        if (requestCode == REQUEST_DIRECTORY) {
            if (resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
                String selectedPath = data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR);
                // This stored path is what initControl reads as the chooser's starting folder.
                PrefHelper.setSavedImagePath(context, selectedPath);
                Toast.makeText(context, resHelper.getString(R.string.changed_folder_notif) + " " + selectedPath, Toast.LENGTH_LONG).show();
                Log.d("Wallpaper Activity : ", "Path -> " + selectedPath);
            }
        }
    }
}
