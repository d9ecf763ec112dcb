/*
 * Runs Robolectric tests that start MainActivity before each test, so every test begins with a
 * freshly installed bundled database and a list built from it. The tests then check the cards and
 * toasts, row lookups by category, and favourite changes made through DbHelper's static methods.
 * They also check which changes survive a later createDb: a change is kept while the app's
 * versionName stays the same, and is lost when the version changes or the file is deleted and
 * copied again.
 */
package com.syronia.listdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronia.listdesign.database.DbHelper;
import com.syronia.listdesign.model.DataContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's tasks, each tested through MainActivity, which installs the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        // The folder an installer makes on a device; DbHelper adds databases/ below it.
        new File("/data/data/com.syronia.listdesign").mkdirs();
        // setup() runs onCreate, which installs the database that the static DbHelper calls in
        // every test read and write.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity passes the RecyclerView itself to setContentView, so it is the only child
        // of the content view.
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Turns rows into their ids so that a whole query result can be compared with List.of in one
     * assert.
     */
    private static List<Integer> ids(List<DataContent> rows) {
        List<Integer> ids = new ArrayList<>();
        for (DataContent row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void startListsOneCardPerCategoryWithItsIcon() {
        // Card i must show icons[i]; the count check also requires all four cards to be laid out
        // as children.
        int[] icons = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4};
        assertEquals(icons.length, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            String title = ((TextView) card.findViewById(R.id.quiz_question)).getText().toString();
            // Puts each two-line title on one output line for reading the test log.
            System.out.println(title.replace('\n', ' '));
            ImageView icon = card.findViewById(R.id.main_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The title shows the two '|'-separated parts of the name on separate lines.
        assertEquals("दोस्ती\nFriendship Status",
                ((TextView) list.getChildAt(1).findViewById(R.id.quiz_question)).getText().toString());
    }

    @Test
    public void tapShowsThatCardsName() {
        // The click reaches the listener set in MainActivity, whose toast carries the stored name
        // with its '|'.
        list.getChildAt(2).performClick();
        assertEquals("ज़िंदगी|Life Status", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionKeepsFavouritesAndNewVersionCopiesAgain() {
        // With the version unchanged, createDb keeps the installed file, so the favourites become
        // 2, 4, 6 instead of the bundled 2, 6.
        DbHelper.makeFavUnfavData(4, 1);
        new DbHelper(activity).createDb(false);
        assertEquals(List.of(2, 4, 6), ids(DbHelper.getFavoritesList()));

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = "2.0";
        // The new versionName makes createDb copy the bundled file again, which drops the change
        // to row 4.
        new DbHelper(activity).createDb(false);
        assertEquals(List.of(2, 6), ids(DbHelper.getFavoritesList()));

        // An update whose copy fails (here the asset can't be read) is copied at the next start.
        DbHelper.makeFavUnfavData(4, 1);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = "3.0";
        // Resources taken from the system do not hold the app's database asset.
        new DbHelper(new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        }).createDb(false);
        // The real assets and the still-unmatched version make this start copy the file, so row 4
        // is dropped again.
        new DbHelper(activity).createDb(false);
        assertEquals(List.of(2, 6), ids(DbHelper.getFavoritesList()));
    }

    @Test
    public void contentListGivesTheCategorysRows() {
        // Category 3 owns rows 6, 7 and 8 in id order, and row 6 is bundled as a favourite.
        List<DataContent> rows = DbHelper.getContentListName(3);
        assertEquals(List.of(6, 7, 8), ids(rows));
        DataContent first = rows.get(0);
        assertEquals(3, first.getMainId());
        assertEquals("ज़िंदगी छोटी है, हर पल मुस्कुराओ।", first.getText());
        assertEquals(1, first.getFav());
        // An unknown category gives an empty list, not null.
        assertTrue(DbHelper.getContentListName(99).isEmpty());
    }

    @Test
    public void favouriteAndUnfavouriteChangeTheFavourites() {
        DbHelper.makeFavUnfavData(5, 1);
        // Row 5 is the second row of category 2, so its new flag shows at index 1.
        assertEquals(1, DbHelper.getContentListName(2).get(1).getFav());
        assertEquals(List.of(2, 5, 6), ids(DbHelper.getFavoritesList()));
        // Clearing every favourite, including the bundled ones, leaves an empty list.
        DbHelper.makeFavUnfavData(2, 0);
        DbHelper.makeFavUnfavData(5, 0);
        DbHelper.makeFavUnfavData(6, 0);
        assertTrue(DbHelper.getFavoritesList().isEmpty());
    }

    @Test
    public void deleteDbRemovesTheFileAndCreateDbCopiesItAgain() {
        // This change must not survive the delete: the fresh copy brings back the bundled
        // favourites 2 and 6.
        DbHelper.makeFavUnfavData(1, 1);
        // DB_PATH is joined to DB_NAME with no separator added, so it carries its own trailing
        // slash.
        File installed = new File(DbHelper.DB_PATH + DbHelper.DB_NAME);
        DbHelper.deleteDb();
        assertFalse(installed.exists());
        new DbHelper(activity).createDb(false);
        assertTrue(installed.exists());
        assertEquals(List.of(2, 6), ids(DbHelper.getFavoritesList()));
    }
}
