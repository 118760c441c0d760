/*
 * Two callbacks for a timed wait: one when time runs out, one when it is cancelled.
 */
package org.evdevel.zombies.interfaces;

public interface TimerInterface {
	void onTimerout();

	void onCancel();
}
