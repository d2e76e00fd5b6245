/*
 * Singleton that holds the set of UIDs whose locate indicator is on, plus one pending
 * LocateTimerTask per UID on a shared Timer. schedule turns locate on and arms a task that turns
 * it off after a delay. cancelTimer turns it off at once and drops any pending task.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.tpd.inform.data.base.TPDBaseObject;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * <p>
 * Manages the locate state of objects and the timers that turn it off.
 * 
 * 
 * 
 */
public class SystemLocateTimerManager
{

  Timer timer = new Timer();
  /**
   * Keyed by UID so that a new schedule can cancel the previous task; run does not remove entries,
   * so one stays until cancelTimer is called.
   */
  Map<String, LocateTimerTask> currentTimerTasks = new HashMap<String, LocateTimerTask>();
  private static SystemLocateTimerManager instance = null;

  /**
   * Static and synchronized because LocateTimerTask calls setLocateON from the Timer thread while
   * request threads read the set.
   */
  private static Set<String> locateUIDs =
                                        Collections
                                        .synchronizedSet(new HashSet<String>());

  private SystemLocateTimerManager()
  {
  }

  /**
   * Adding an existing UID or removing an absent one leaves the set unchanged.
   */
  public static void setLocateON(String uid, boolean state)
  {
    if (state)
    {
      locateUIDs.add(uid);
    }
    else
    {
      locateUIDs.remove(uid);
    }
  }

  public boolean getLocateON(String uid)
  {
    return locateUIDs.contains(uid);
  }

  /**
   * Synchronized so concurrent first calls create a single instance.
   */
  public static synchronized SystemLocateTimerManager getInstance()
  {
    if (instance == null)
    {
      instance = new SystemLocateTimerManager();
    }
    return instance;
  }

  public void schedule(int seconds, TPDBaseObject tpdObject,
                       URI baseUri,
                       String sessionToken)
  {
    // Cancelling first replaces any running countdown rather than stacking a second task for the
    // same UID.
    cancelTimer(tpdObject);
    setLocateON(tpdObject.getUID(), true);
    LocateTimerTask timerTask =
                              new LocateTimerTask(tpdObject, baseUri,
                                                  sessionToken);
    // The delay is in milliseconds, e.g. 30 seconds gives 30000; an int product that overflows to
    // a negative value makes Timer.schedule throw IllegalArgumentException.
    timer.schedule(timerTask, seconds * 1000);
    currentTimerTasks.put(tpdObject.getUID(), timerTask);

  }

  public void cancelTimer(TPDBaseObject tpdObject)
  {
    setLocateON(tpdObject.getUID(), false);
    LocateTimerTask currentTimerTask =
                                     currentTimerTasks.get(tpdObject.getUID());
    if (currentTimerTask != null)
    {
      // Cancelling stops a run that has not yet happened and has no effect on one that already
      // ran.
      currentTimerTask.cancel();
      currentTimerTasks.remove(tpdObject.getUID());
    }
  }

}
