/*
 * Checks the category picker. It lists locally stored recent classes above the server's class tree
 * and returns the chosen class to its caller as the parcelable extra "class" with result code 400.
 * One test seeds the Room DAO with two recent classes and checks their order and how a choice
 * reorders them. The other picks a child of the server's tree.
 */
package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.ClassesBean;
import com.qualanex.ext.room.GoodsDatabase;
import com.qualanex.ext.room.VideoClassDao;
import com.qualanex.ext.ui.release.ChoseClassifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choose a video category. The classes chosen before head the screen, latest first, and a
 * chosen one goes back to the release screen and to the front of that list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoseClassifyActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    /**
     * Builds a recent-class record, where time orders the recent list with the larger value first.
     */
    private static ClassesBean classOf(String id, String name, long time) {
        ClassesBean bean = new ClassesBean();
        bean.setId(id);
        bean.setName(name);
        bean.setTime(time);
        return bean;
    }

    @Test
    public void aRecentClassIsChosenAndMovesToTheFront() throws Exception {
        VideoClassDao dao = GoodsDatabase.getInstance(RuntimeEnvironment.getApplication()).videoClassDao();
        // Times 1000 and 2000 make the second insert the newer one.
        dao.insert(classOf("11", "美食", 1000));
        dao.insert(classOf("12", "旅行", 2000));

        ChoseClassifyActivity activity = Robolectric.buildActivity(ChoseClassifyActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.findViewById(R.id.headerGridview) != null, 10000));
        // The header grid's first row holds both recent classes, and the one with time 2000 comes
        // first.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.headerGridview)).getChildAt(0);
        assertEquals("旅行", ((TextView) firstRow.getChildAt(0)).getText().toString());
        assertEquals("美食", ((TextView) firstRow.getChildAt(1)).getText().toString());

        // Choosing the older class (id 11) ends the screen and puts that class at the head of the
        // DAO's recent list.
        firstRow.getChildAt(1).performClick();
        assertEquals(400, shadowOf(activity).getResultCode());
        ClassesBean chosen = shadowOf(activity).getResultIntent().getParcelableExtra("class");
        assertEquals("11", chosen.getId());
        assertTrue(activity.isFinishing());
        assertEquals("美食", dao.getRecentClasses().get(0).getName());
    }

    @Test
    public void aClassOfTheServersTreeIsChosen() throws Exception {
        ChoseClassifyActivity activity = Robolectric.buildActivity(ChoseClassifyActivity.class).setup().get();
        // The tree is a RecyclerView filled from the server, so the wait polls until its last
        // shown row has a title matching the expected top class.
        android.support.v7.widget.RecyclerView tree = activity.findViewById(R.id.recyclerView);
        // the server's two top classes come last, after any recent ones
        assertTrue(waitFor(() -> tree.getChildCount() >= 2 && tree.getChildAt(tree.getChildCount() - 1).findViewById(R.id.topic_title_tv) != null
                && "运动".equals(((TextView) tree.getChildAt(tree.getChildCount() - 1).findViewById(R.id.topic_title_tv)).getText().toString()), 10000));
        ViewGroup children = tree.getChildAt(tree.getChildCount() - 1).findViewById(R.id.topic_class_grid_view);
        ViewGroup row = (ViewGroup) children.getChildAt(0);
        assertEquals("篮球", ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(0).performClick();
        assertEquals(400, shadowOf(activity).getResultCode());
        ClassesBean chosen = shadowOf(activity).getResultIntent().getParcelableExtra("class");
        // The chosen child class comes back with the id the server gives it.
        assertEquals("31", chosen.getId());
    }
}
