package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import flowserver.FlowServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs each test against a freshly seeded backend stand-in on 127.0.0.1:8181 (flow.host is set by surefire).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	FlowServer server;

	@Before
	public void startServer() throws Exception {
		server = FlowServer.start(8181, Paths.get("stubs/server/flowserver/seed.txt"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
			looper.poll(100);
			looper.idle();
		}
	}
}
