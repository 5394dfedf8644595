/*
 * Tests the network loaders directly, without screens, against a ContentServer started before each
 * test. Each loader takes a Handler, and handler records the what value of every message it
 * receives in messages. messages() runs the main looper first, so posted reports arrive before the
 * list is read. The order of calls is a request or fetch, which answers whether the service was
 * reached, followed by a parse call that turns the stored answer into beans.
 */
package cn.nordebex.android.video.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.nordebex.android.video.bean.Entity;
import cn.nordebex.android.video.bean.ListVideoInf;
import cn.nordebex.android.video.bean.VideoDescriptionInf;
import cn.nordebex.android.video.bean.VideoSerialInf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * The loaders' rules and error paths, against the stand-in content service and its default
 * catalog (every URL reaches it through the nordebex.content.base setting).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadersTest {
	private ContentServer server;
	/**
	 * Filled only on the main looper. Tests compare the whole list, which checks both which codes
	 * came and that no others did.
	 */
	private final List<Integer> messages = new ArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
		}
	};

	@Before
	public void startServer() {
		server = ContentServer.start(ContentServer.DEFAULT_CATALOG);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("nordebex.content.base");
	}

	private List<Integer> messages() {
		shadowOf(Looper.getMainLooper()).idle();
		return messages;
	}

	private static List<Integer> ids(List<ListVideoInf> videos) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ListVideoInf video : videos) {
			ids.add(video.getAlbum_id());
		}
		return ids;
	}

	@Test
	public void homePageSkipsCategory86WithoutTakingAnIndex() {
		HomePageLoader loader = new HomePageLoader(handler);
		// fetch answers true once the service replied; parseHomePage then returns the focus
		// entries and keeps the blocks for getBlock.
		assertTrue(loader.fetch());
		ArrayList<Entity> focus = loader.parseHomePage();

		assertEquals(3, focus.size());
		assertEquals(server.baseUrl() + "/img/orange_wide.png", focus.get(0).getIcon_2());
		Entity first = loader.getBlock(0).get(0);
		assertEquals(5001, first.getId());
		assertEquals("3", first.getCount());
		assertEquals("1", first.getIsend());
		assertEquals(server.baseUrl() + "/img/orange.png", first.getRec_icon_1());
		// the JSON block of cate 86 stands second: block 1 is the third one (cate 4)
		assertEquals(4001, loader.getBlock(1).get(0).getId());
		assertEquals(6001, loader.getBlock(2).get(0).getId());
		assertNull(loader.getBlock(3));
		assertTrue(messages().isEmpty());
	}

	@Test
	public void parsingWithoutARequestReportsMessage4() {
		// Each loader parsed before any request returns null and reports what 4, one report per
		// loader.
		assertNull(new HomePageLoader(handler).parseHomePage());
		assertNull(new ListVideoLoader(handler).parseVideos());
		assertNull(new SearchVideoLoader(handler).parseResults());
		assertNull(new VideoDescriptionLoader(handler).parseDescription());
		assertEquals(List.of(4, 4, 4, 4), messages());
	}

	@Test
	public void channelListsPageBy30AndHoldOnlyTheirChannel() {
		ListVideoLoader loader = new ListVideoLoader(handler);
		assertTrue(loader.requestVideos(handler, 5, 0));
		ArrayList<ListVideoInf> page = loader.parseVideos();
		// A page holds 30 videos. Channel 5 has 35, so offset 30 gives the last five and offset 60
		// gives an empty list.
		assertEquals(30, page.size());
		assertEquals(5001, page.get(0).getAlbum_id());
		// Play URLs come back rooted at the server's base URL.
		assertEquals(server.baseUrl() + "/media/5001-1.mp4", page.get(0).getPlay_url());

		assertTrue(loader.requestVideos(handler, 5, 30));
		assertEquals(List.of(5031, 5032, 5033, 5034, 5035), ids(loader.parseVideos()));
		assertTrue(loader.requestVideos(handler, 5, 60));
		assertTrue(loader.parseVideos().isEmpty());

		assertTrue(loader.requestVideos(handler, 4, 0));
		// Channel 4 returns only its own four videos.
		assertEquals(List.of(4001, 4002, 4003, 4004), ids(loader.parseVideos()));
		assertTrue(messages().isEmpty());
	}

	@Test
	public void searchPagesItsMatchesAndReportsNothingFoundAsMessage3() {
		SearchVideoLoader loader = new SearchVideoLoader(handler);
		assertTrue(loader.requestSearch("龙", 0));
		// The three matches for this keyword come back in id order on one page; offset 30 of the
		// broader keyword leaves five results.
		assertEquals(List.of(4001, 6001, 9901), ids(loader.parseResults()));
		assertTrue(loader.requestSearch("都市", 30));
		assertEquals(5, loader.parseResults().size());
		assertTrue(messages().isEmpty());

		assertTrue(loader.requestSearch("无此片", 0));
		// A search with no match parses to an empty list and reports what 3, not 4.
		assertTrue(loader.parseResults().isEmpty());
		assertEquals(List.of(3), messages());
	}

	@Test
	public void descriptionsAndSerials() {
		VideoDescriptionLoader loader = new VideoDescriptionLoader(handler);
		assertTrue(loader.requestDescription(5001));
		VideoDescriptionInf description = loader.parseDescription();
		assertEquals("都市故事 1", description.getTitle());
		assertEquals(9.1, description.getScore(), 0.0);
		assertEquals(5, description.getChannel_id());
		assertEquals(server.baseUrl() + "/media/5001-1.mp4", description.getPlay_url());

		VideoSerialLoader serialLoader = new VideoSerialLoader();
		assertTrue(serialLoader.requestSerials(5001));
		ArrayList<VideoSerialInf> serials = serialLoader.parseSerials();
		assertEquals(3, serials.size());
		assertEquals(3, serials.get(2).getVideoorder());
		assertEquals(server.baseUrl() + "/media/5001-3.mp4", serials.get(2).getPlay_url());

		// a video without description answers "[]": isEmpty says so, and parsing it fails as
		// message 4, keeping the previous description
		assertTrue(loader.requestDescription(9901));
		// 9901's answer makes isEmpty true, and the next good answer makes it false again.
		assertTrue(loader.isEmpty());
		assertTrue(loader.requestDescription(5001));
		assertFalse(loader.isEmpty());
		// Id 1 gives an answer that cannot be parsed, so parseDescription returns the description
		// from the previous parse and reports 4.
		assertTrue(loader.requestDescription(1));
		assertEquals(description, loader.parseDescription());
		assertEquals(List.of(4), messages());
		// The serial request for id 1 still answers true but parses to an empty list.
		assertTrue(serialLoader.requestSerials(1));
		assertTrue(serialLoader.parseSerials().isEmpty());
	}

	@Test
	public void unreachableServiceGivesFalseAndMessage4() {
		// With the server stopped, every request answers false.
		server.stop();
		Handler other = new Handler(Looper.getMainLooper());
		assertFalse(new HomePageLoader(handler).fetch());
		assertFalse(new SearchVideoLoader(handler).requestSearch("龙", 0));
		assertFalse(new VideoDescriptionLoader(handler).requestDescription(5001));
		// the list loader reports to the handler it is given, not to its own
		assertFalse(new ListVideoLoader(other).requestVideos(handler, 5, 0));
		// the serial loader has no handler: it only answers false
		assertFalse(new VideoSerialLoader().requestSerials(5001));
		// Five calls produce four reports, because the serial loader sends none.
		assertEquals(List.of(4, 4, 4, 4), messages());
	}
}
