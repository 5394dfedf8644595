/*
 * Arms one timer task per test in testStarted and cancels it in testFinished. If the task fires,
 * it runs on the daemon timer thread, gathers every thread's stack and halts the JVM with status
 * 1.
 */
package cn.nordebex.android.video;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml): a test that has not finished after five minutes (the whole suite
 * takes about one) prints the stacks of all threads under its name and ends the test JVM. The
 * build then fails and says where the test stood, long before CI's time is up; the main looper's
 * idle() and a thread's join have no bound of their own.
 */
public class StuckTestWatchdog extends RunListener {
	private static final long LIMIT_SECONDS = 300;

	/**
	 * A daemon thread, so the timer on its own never keeps the JVM alive after the suite ends.
	 */
	private final Timer timer = new Timer("stuck-test watchdog", true);
	/**
	 * Each testStarted overwrites this field, and testFinished cancels whichever task it holds;
	 * both methods are synchronized on the listener.
	 */
	private TimerTask pending;

	@Override
	public synchronized void testStarted(final Description test) {
		pending = new TimerTask() {
			@Override
			public void run() {
				StringBuilder out = new StringBuilder("\n" + test.getDisplayName()
						+ " has not finished after " + LIMIT_SECONDS + " s; its threads stand here:\n");
				for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
					out.append('\n').append(thread.getKey()).append(' ')
							.append(thread.getKey().getState()).append('\n');
					// Method-handle frames from java.lang.invoke are skipped to keep the dump
					// short.
					for (StackTraceElement frame : thread.getValue())
						if (!frame.getClassName().startsWith("java.lang.invoke."))
							out.append("\tat ").append(frame).append('\n');
				}
				// Surefire's own stream would not reach the build's output before the halt.
				PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
				err.println(out);
				// halt skips shutdown hooks, so nothing that is stuck can hold up the exit.
				Runtime.getRuntime().halt(1);
			}
		};
		timer.schedule(pending, LIMIT_SECONDS * 1000);
	}

	@Override
	public synchronized void testFinished(Description test) {
		pending.cancel();
	}
}
