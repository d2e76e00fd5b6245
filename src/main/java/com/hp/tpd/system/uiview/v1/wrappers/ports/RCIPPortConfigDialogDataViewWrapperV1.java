/*
 * Supplies data for an RCIP port configuration dialog. The constructor casts the port to
 * TPDRCIPPort and builds two option lists up front: rate choices from WrapperUtil.getRcPortSpeeds,
 * and MTU choices from the RCIP control definition's allowed values for this array, each entry
 * keeping its default flag. The getters read the port's active network settings and return the
 * stored lists as they are. isSpeedChangeAllowed combines the stored rate list with the duplex
 * setting. Connected devices are wrapped one by one and summarized as a count plus a localized
 * type word.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.base.DeviceGetWrapper;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.base.XlatListEntry;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedConnectedDeviceType;
import com.hp.tpd.system.uiview.v1.model.ports.RCIPPortConfigDialogDataViewV1;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.hp.tpd.system.web.v1.wrappers.node.ConnectedDeviceWrapperV1;
import com.tpd.inform.api.definition.operation.port.TPDControlPortRCIPDef;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDComponentState;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDDevicePos;
import com.tpd.inform.data.port.TPDFCPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDRCIPPort;

import java.util.ArrayList;
import java.util.List;

public class RCIPPortConfigDialogDataViewWrapperV1 extends DeviceGetWrapper
                                                   implements RCIPPortConfigDialogDataViewV1
{

  /**
   * This is the same object as apiObject, seen as an RCIP port. The constructor's cast throws
   * ClassCastException for any other port class.
   */
  private TPDRCIPPort           port;
  private TPDStorageArray array;
  private List<XlatListEntry>   allowedConfigSpeeds;
  private List<XlatListEntry>   allowedMTUValues;

  public RCIPPortConfigDialogDataViewWrapperV1(final TPDPort port, TPDStorageArray array)
  {
    super(port);
    this.port = (TPDRCIPPort)port;
    this.array = array;
    allowedConfigSpeeds = new ArrayList<>();
    allowedMTUValues = new ArrayList<>();
    // A null result from the helper leaves the rate list empty instead of null.
    List<XlatListEntry> allowedSpeeds = WrapperUtil.getRcPortSpeeds(array.getUID(), port);
    if (allowedSpeeds != null)
    {
      for (XlatListEntry entry : allowedSpeeds)
      {
        allowedConfigSpeeds.add(entry);
      }
    }

    // This assumes the MTU allowed values come back as a TPDParamXlatList. Each value becomes an
    // entry carrying its own default flag.
    TPDParamXlatList allowedMTUs = (TPDParamXlatList)TPDControlPortRCIPDef.MTU.getAllowedValues(array.getUID());
    List<TPDOpXlatType> allowedmtus = allowedMTUs.getValues();

    for (TPDOpXlatType value : allowedmtus)
    {
      XlatListEntry entry = new XlatListEntry(WrapperUtil.makeXlat(value), value.isDefault());
      allowedMTUValues.add(entry);
    }

  }

  @Override
  public String getLPID()
  {
    return port.getLpid().toString();
  }

  @Override
  public XlatGet getConnectedDeviceType()
  {
    return WrapperUtil.makeXlat(((TPDPort)super.apiObject).getDeviceConnected());
  }

  @Override
  public String getConnectedDevicesText()
  {
    // A null device list counts as zero devices.
    int count = getConnectedDevices() == null ? 0 : getConnectedDevices().size();
    String localized = "";
    String temp = "";
    try
    {
      // With no device type available, the NullPointerException is swallowed and the type text
      // stays "".
      temp = getConnectedDeviceType().getText();
    }
    catch (NullPointerException e)
    {
      // No device type available; the text stays empty.
    }

    if (count == 0)
    {
      // With zero devices, the text is "--" and no count is added.
      localized = "--";
    }
    else
    {
      // The type is matched case-insensitively. A count of 1 picks the singular string and a count
      // above 1 picks the plural. "disk" maps to the cage strings, and an unlisted type keeps its
      // raw text.
      switch (temp.toLowerCase())
      {
        case "host":
          localized = count == 1 ? LocalizedConnectedDeviceType.HOST.getLocalizedString() : LocalizedConnectedDeviceType.HOSTS
              .getLocalizedString();
          break;
        case "peer":
          localized = count == 1 ? LocalizedConnectedDeviceType.PEER.getLocalizedString() : LocalizedConnectedDeviceType.PEERS
              .getLocalizedString();
          break;
        case "disk":
          localized = count == 1 ? LocalizedConnectedDeviceType.CAGE.getLocalizedString() : LocalizedConnectedDeviceType.CAGES
              .getLocalizedString();
          break;
        case "rc":
          localized = count == 1 ? LocalizedConnectedDeviceType.RC.getLocalizedString() : LocalizedConnectedDeviceType.RCS
              .getLocalizedString();
          break;
        default:
          localized = temp;
          break;
      }
    }

    // The count is prefixed to the text unless it is "--". For example, 3 devices of type "host"
    // give "3 " followed by the localized HOSTS string.
    localized = localized.equalsIgnoreCase("--") ? localized : count + " " + localized;

    return localized;
  }

  @Override
  public List<ConnectedDeviceV1> getConnectedDevices()
  {
    // A null connection list is passed on as null rather than as an empty list.
    List<TPDDevicePos> devices = ((TPDPort)super.apiObject).getConnectedTo();
    if (devices == null)
    {
      return null;
    }

    List<ConnectedDeviceV1> wrappers = new ArrayList<ConnectedDeviceV1>();
    for (final TPDDevicePos device : devices)
    {
      wrappers.add(new ConnectedDeviceWrapperV1(device));
    }

    return wrappers;
  }

  @Override
  public String getIPAddress()
  {
    return port.getActiveIPAddress();
  }

  @Override
  public String getSubnetMask()
  {
    return port.getActiveSubnetMask();
  }

  @Override
  public String getGateway()
  {
    return port.getActiveGatewayAddress();
  }

  @Override
  public int getMTUSetting()
  {
    // Reports the MTU currently in use, not a configured value.
    return port.getActiveMTU();
  }

  @Override
  public List<XlatListEntry> getMTUList()
  {
    return allowedMTUValues;
  }

  @Override
  public XlatGet getConfiguredRateSetting()
  {
    return WrapperUtil.makeXlat(port.getConfiguredSpeed());
  }

  @Override
  public List<XlatListEntry> getConfiguredRateList()
  {
    return allowedConfigSpeeds;
  }

  @Override
  public Boolean getDuplexSetting()
  {
    // This may be null. isSpeedChangeAllowed treats null as "no duplex setting".
    return WrapperUtil.getRcPortDuplex(port);
  }

  @Override
  public boolean getIsModeChangeAllowed()
  {
    TPDPort apiPort = (TPDPort)apiObject;

    // Only FC and RCFC types are cast to TPDFCPort. Any other type answers false.
    if (apiPort.getType() == TPDPortType.FC || apiPort.getType() == TPDPortType.RCFC)
    {
      TPDFCPort fcPort = (TPDFCPort)apiPort;
      return fcPort.isModeChangeAllowed();
    }

    return false;

  }

  @Override
  public List<StateDescription> getStateDescriptions()
  {
    final TPDPort apiPort = (TPDPort)super.apiObject;

    final List<String> descriptionStrings = new ArrayList<String>();

    // The description comes from the port's actual component state, so getState() must not return
    // null.
    final TPDComponentState compState = apiPort.getState();
    descriptionStrings.add(compState.getActual().getDescription());
    if (descriptionStrings.isEmpty())
    {
      final TPDOverallState state = apiPort.getOverallState();
      descriptionStrings.add(state.toString());
    }

    final List<StateDescription> descList = new ArrayList<StateDescription>();
    for (final String s : descriptionStrings)
    {
      descList.add(new StateDescriptionWrapper(s));
    }

    return descList;
  }

  @Override
  public boolean isSpeedChangeAllowed()
  {
    // Starts as true. Only a rate list holding exactly one non-null entry can turn it false.
    boolean speedChangeAllowed = true;
    if ((allowedConfigSpeeds.size() == 1) && (allowedConfigSpeeds.get(0) != null))
    {
      XlatListEntry speed = allowedConfigSpeeds.get(0);
      boolean has10GbEthRcipPortSpeed = speed.equals(WrapperUtil.RCIP_10GB_SPEED_ENTRY);
      // If that single entry equals the 10Gb RCIP speed entry and there is no duplex setting, the
      // result is false. The same entry with a duplex setting gives true, and any other single
      // entry gives true.
      speedChangeAllowed = !has10GbEthRcipPortSpeed || (getDuplexSetting() != null);
    }
    return speedChangeAllowed;
  }

}
