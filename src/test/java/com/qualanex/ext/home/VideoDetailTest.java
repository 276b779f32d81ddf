/*
 * Fetches the detail of video 3 through the VideoRepository singleton and checks its title, its
 * owner's nickname and its video URL. The result arrives in a callback, so it is kept in an
 * AtomicReference that the test polls for up to ten seconds.
 */
package com.qualanex.ext.home;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.VideoDetailBean;
import com.qualanex.ext.utils.VideoRepository;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A video's detail by id (Video/1005), as the IM and push screens fetch it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void detailByIdCarriesTheVideoAndItsOwner() throws Exception {
        AtomicReference<HomeVideoBean> info = new AtomicReference<>();
        VideoRepository.getInstance().getVideoDetail("3", new VideoRepository.ResultCallback<BaseResultBean<VideoDetailBean>>() {
            @Override
            public void onSuccess(BaseResultBean<VideoDetailBean> result) {
                info.set(result.getData().getInfo());
            }

            @Override
            public void onError(Throwable exception) {
            }
        });
        assertTrue(waitFor(() -> info.get() != null, 10000));
        assertEquals("街头篮球", info.get().getDesc());
        assertEquals("阿木", info.get().getUser().getNickname());
        // Only the URL's ending is checked, so the base address it starts with is free.
        assertTrue(info.get().getUrl().endsWith("/video/3.mp4"));
    }
}
