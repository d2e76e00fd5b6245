/*
 * Timer task that, when it fires, clears the locate flag for one hardware object and then flushes
 * the request cache. run picks the object's type through a chain of instanceof checks, and for a
 * port it also clears the flag on the matching cage interface-card port.
 * SystemLocateTimerManager.schedule creates these tasks and keeps them keyed by UID so that they
 * can be cancelled.
 */
package com.hp.tpd.system.uiview.logic.tpd;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.cache.RequestCache;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDCageInterfaceCard;
import com.tpd.inform.data.cage.TPDCageInterfaceCardPort;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.env.TPDBattery;
import com.tpd.inform.data.env.TPDCageCoolingFan;
import com.tpd.inform.data.env.TPDPowerSupply;
import com.tpd.inform.data.env.TPDSystemFan;
import com.tpd.inform.data.node.TPDControllerNode;
import com.tpd.inform.data.node.TPDInternalDrive;
import com.tpd.inform.data.node.TPDPCICard;
import com.tpd.inform.data.port.TPDPort;

import java.net.URI;
import java.util.TimerTask;

/**
 * Turns locate off for an object when the timer fires after locate
 * was started.
 * 
 * 
 */
class LocateTimerTask extends TimerTask
{
  private Logger logger = Logger.getLogger(SystemLocateTimerManager.class);
  /**
   * The object whose locate flag this task clears; run reads only its type and UID.
   */
  private final TPDBaseObject tpdBaseObject;
  private final URI baseUri;
  private final String sessionToken;

  LocateTimerTask(TPDBaseObject tpdBaseObject, URI baseUri, String sessionToken)
  {
    this.tpdBaseObject = tpdBaseObject;
    this.baseUri = baseUri;
    this.sessionToken = sessionToken;
  }

  /**
   * The branches are exclusive, so the first matching type wins. An object of none of these types
   * keeps its flag, but the cache is still flushed.
   */
  @Override
  public void run()
  {
    // Obtain tpd and set locate Off
    if (tpdBaseObject instanceof TPDDriveCage)
    {
      TPDDriveCage cage = (TPDDriveCage) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(cage.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDMagazine)
    {
      TPDMagazine mag = (TPDMagazine) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(mag.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDControllerNode)
    {
      TPDControllerNode node = (TPDControllerNode) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(node.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDStorageArray)
    {
      TPDStorageArray array = (TPDStorageArray) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(array.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDBattery)
    {
      TPDBattery bat = (TPDBattery) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(bat.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDSystemFan)
    {
      TPDSystemFan fan = (TPDSystemFan) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(fan.getUID(), false);
    }
    else if ((Object) tpdBaseObject instanceof TPDPowerSupply)
    {
      // Widening to Object lets the instanceof check and the cast compile whatever
      // TPDPowerSupply's declared relation to TPDBaseObject is.
      TPDPowerSupply ps = (TPDPowerSupply) (Object) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(ps.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDPort)
    {
      TPDPort port = (TPDPort) tpdBaseObject;
      // The port's own storage array is looked up by its array UID so that the cage-side port
      // wired to it can be found.
      TPDStorageArray array = SystemUtil.getStorageArray(port.getArrayUID());
      TPDCageInterfaceCardPort cagePort = array.findCagePort(port);

      // The port's flag is cleared whether or not a cage port is found; when one is found, its
      // flag is cleared too, so both report locate off.
      SystemLocateTimerManager.setLocateON(port.getUID(), false);
      if (cagePort != null)
      {
        SystemLocateTimerManager.setLocateON(cagePort.getUID(), false);
      }
    }
    else if (tpdBaseObject instanceof TPDInternalDrive)
    {
      TPDInternalDrive drive = (TPDInternalDrive) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(drive.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDPCICard)
    {
      TPDPCICard card = (TPDPCICard) tpdBaseObject;
      SystemLocateTimerManager.setLocateON(card.getUID(), false);
    }
    else if (tpdBaseObject instanceof TPDCageCoolingFan || tpdBaseObject instanceof TPDCageInterfaceCard)
    {
      SystemLocateTimerManager.setLocateON(tpdBaseObject.getUID(), false);
    }

    // The cache is flushed so that later requests rebuild their views with the flag now off rather
    // than serving cached locate state.
    RequestCache.INSTANCE.flushCache();
  }
}
