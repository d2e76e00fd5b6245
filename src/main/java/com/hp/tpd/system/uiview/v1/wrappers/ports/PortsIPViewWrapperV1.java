/*
 * Adapts a wrapped IP port, held as apiObject by the parent wrapper, into the IP port view. Each
 * getter checks the port's runtime class or reported type and reads the matching field. When the
 * port is not of that kind, the getter returns a neutral default: 0, empty string, false, an empty
 * list or null. The storage array given at construction is kept so partner VLANs can be looked up
 * by name among the array's iSCSI ports. Remote copy targets come from the parent's connected
 * devices.
 */
package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ConnectedSystemRCViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSISettingsViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.ISCSIVLANViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.LocalizedPortsValues;
import com.hp.tpd.system.uiview.v1.model.ports.PortsIPViewV1;
import com.hp.tpd.system.web.v1.model.node.ConnectedDeviceV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.port.TPDEthPort;
import com.tpd.inform.data.port.TPDFSPort;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDISCSIVLAN;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;
import com.tpd.inform.data.port.TPDRCIPPort;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 
 * The ports wrapper for all IP ports
 * 
 *
 */
public class PortsIPViewWrapperV1 extends PortsViewWrapperV1 implements PortsIPViewV1
{
   /**
    * Used only to find the partner port's VLANs; it stays null after the no-argument constructor,
    * so partner lookups need the four-argument one.
    */
   private TPDStorageArray array;

   /**
    * 
    * Basic construction required for wrappers
    * 
    */
   public PortsIPViewWrapperV1()
   {
      super();
   }

   /**
    * 
    * Construction for the wrapped port
    * 
    * @param actualPort the internal port wrapped
    * @param array the internal system wrapped
    * @param nodeName the name of the node
    */
   public PortsIPViewWrapperV1(final TPDPort actualPort,
                               final TPDStorageArray array, final String nodeName,
                               List<String> accessibleSystems)
   {
      super(actualPort, array, nodeName, accessibleSystems);
      // The array also goes to the parent, but this class keeps its own reference for
      // getVlansFromPartnerPort.
      this.array = array;
   }

   @Override
   public int getActiveTPGT()
   {
      // Stays 0 unless the port is iSCSI; the port's accessor is spelled getActiveTGPT.
      int TPGT = 0;
      if (apiObject instanceof TPDISCSIPort)
      {
         TPDISCSIPort port = (TPDISCSIPort) apiObject;
         if (port != null)
         {
            TPGT = port.getActiveTGPT();
         }
      }
      return TPGT;
   }

   @Override
   public String getDHCP()
   {
      // Empty for non-iSCSI ports; otherwise the localized Enabled or Disabled text chosen by the
      // port's DHCP flag.
      String DHCP = "";
      if (apiObject instanceof TPDISCSIPort)
      {
         TPDISCSIPort port = (TPDISCSIPort) apiObject;
         if (port != null)
         {
            if (port.getDHCP())
            {
               DHCP = LocalizedPortsValues.ENABLED.getLocalizedString();
            }
            else
            {
               DHCP = LocalizedPortsValues.DISABLED.getLocalizedString();
            }
         }
      }
      return DHCP;
   }

   @Override
   public int getMTU()
   {
      int MTU = 0;
      // MTU uses an Ethernet port check rather than the iSCSI one, so it reads the active MTU of
      // any TPDEthPort.
      if (apiObject instanceof TPDEthPort)
      {
         TPDEthPort port = (TPDEthPort) apiObject;
         if (port != null)
         {
            MTU = port.getActiveMTU();
         }
      }
      return MTU;
   }

   @Override
   public int getTCPPort()
   {
      // 0 means the port is not iSCSI.
      int tcpPort = 0;
      if (apiObject instanceof TPDISCSIPort)
      {
         TPDISCSIPort port = (TPDISCSIPort) apiObject;
         if (port != null)
         {
            tcpPort = port.getTCPPortNumber();
         }
      }
      return tcpPort;
   }

   @Override
   public String getprimaryISNS()
   {
      String primaryISNSIPAddress = "";
      if (apiObject instanceof TPDISCSIPort)
      {
         TPDISCSIPort port = (TPDISCSIPort) apiObject;
         if (port != null)
         {
            primaryISNSIPAddress = port.getPrimaryISNS();
         }
      }
      return primaryISNSIPAddress;
   }

   @Override
   public int getISNSPort()
   {
      // Returns 0 for ports that are not iSCSI, the same as the TCP port getter.
      int tcpPort = 0;
      if (apiObject instanceof TPDISCSIPort)
      {
         TPDISCSIPort port = (TPDISCSIPort) apiObject;
         if (port != null)
         {
            tcpPort = port.getISNSPortNumber();
         }
      }
      return tcpPort;
   }

   @Override
   public String getDuplex()
   {
      // Duplex is resolved only for remote copy IP ports and file service ports; every other port
      // gives an empty string.
      String duplex = "";
      if (apiObject instanceof TPDRCIPPort)
      {
         boolean isFullDuplex = ((TPDRCIPPort) apiObject).isFullDuplex();
         if (isFullDuplex)
         {
            duplex = LocalizedPortsValues.FULL.getLocalizedString();
         }
         else
         {
            duplex = LocalizedPortsValues.HALF.getLocalizedString();
         }
      }
      else if ((Object) apiObject instanceof TPDFSPort)
      {
         // The cast through Object lets the instanceof test and the cast compile even when
         // TPDFSPort is not statically related to apiObject's declared type.
         boolean isFullDuplex = ((TPDFSPort) (Object) apiObject).isFullDuplex();
         if (isFullDuplex)
         {
            duplex = LocalizedPortsValues.FULL.getLocalizedString();
         }
         else
         {
            duplex = LocalizedPortsValues.HALF.getLocalizedString();
         }
      }
      return duplex;
   }

   @Override
   public boolean getVLAN()
   {
      // Unlike the instanceof getters, this relies on getType(): a type of ISCSI is taken to mean
      // the object is a TPDISCSIPort, or the cast below throws ClassCastException.
      TPDPort port = (TPDPort) apiObject;
      if (TPDPortType.ISCSI == port.getType())
      {
         TPDISCSIPort iscsiPort = (TPDISCSIPort) apiObject;
         return iscsiPort.getVLAN();
      }
      return false;
   }

   @Override
   public List<ISCSIVLANViewV1> getPartnerVlans()
   {
      TPDPort port = (TPDPort) apiObject;
      List<ISCSIVLANViewV1> partnerVlans = new ArrayList<ISCSIVLANViewV1>();
      if (TPDPortType.ISCSI == port.getType())
      {
         // The partner name comes from the parent and must be non-null; an empty name means no
         // partner, leaving the list empty.
         String partnerPortName = getPartnerID();
         if (!partnerPortName.isEmpty())
         {
            partnerVlans = getVlansFromPartnerPort(partnerPortName);
         }
      }
      return partnerVlans;
   }

   /**
    * Find a list of partner VLANs
    * 
    * @param partnerPortName the name of the partner port
    * @return the list of VLANs matching that port name
    */
   private List<ISCSIVLANViewV1> getVlansFromPartnerPort(String partnerPortName)
   {
      List<ISCSIVLANViewV1> vlans = new ArrayList<ISCSIVLANViewV1>();
      // Each array iSCSI port whose name equals the partner name adds one wrapper per VLAN. For
      // example, a partner with 2 VLANs yields 2 entries, and a name matched twice would add its
      // VLANs twice.
      for (TPDISCSIPort port : array.getISCSIPorts())
      {
         if (port.getName().equals(partnerPortName))
         {
            vlans.addAll(port
                  .getVLANList()
                  .stream()
                  .map(vlan -> new ISCSIVLANViewWrapperV1(port, vlan))
                  .collect(Collectors.toList()));
         }
      }
      return vlans;

   }

   @Override
   public List<ISCSISettingsViewV1> getSettings()
   {
      List<ISCSISettingsViewV1> wrappers = new ArrayList<ISCSISettingsViewV1>();
      TPDPort port = (TPDPort) apiObject;
      if (TPDPortType.ISCSI == port.getType())
      {
         TPDISCSIPort iscsiPort = (TPDISCSIPort) apiObject;
         // One settings wrapper per VLAN, e.g. 3 VLANs give 3 entries. A port with no VLANs still
         // gets one wrapper with a null VLAN so its port-level settings show. Non-iSCSI ports give
         // an empty list.
         if (iscsiPort.getVLANList().size() > 0)
         {
            for (TPDISCSIVLAN vlan : iscsiPort.getVLANList())
            {
               ISCSISettingsViewWrapperV1 wrapper = new ISCSISettingsViewWrapperV1(iscsiPort,
                     vlan);
               wrappers.add(wrapper);
            }
         }
         else
         {
            ISCSISettingsViewWrapperV1 wrapper = new ISCSISettingsViewWrapperV1(iscsiPort, null);
            wrappers.add(wrapper);
         }
      }

      return wrappers;
   }

   @Override
   public String[] getRemoteSystemsWWNs()
   {
      // Null, not an empty array, for ports that are not remote copy IP; a remote copy port with
      // no remote systems gets a zero-length array.
      String[] remoteSystemsWWNs = null;
      if (apiObject instanceof TPDRCIPPort)
      {
         TPDRCIPPort rcipPort = (TPDRCIPPort) apiObject;
         if (rcipPort != null)
         {
            List<ConnectedSystemRCViewV1> connectedDevices = new ArrayList<>();

            // Keeps only remote copy system devices, then copies each one's array UID in the same
            // order.
            for (ConnectedDeviceV1 connectedDevice : this.getConnectedDevices())
            {
               if (connectedDevice instanceof ConnectedSystemRCViewV1)
               {
                  connectedDevices.add((ConnectedSystemRCViewV1) connectedDevice);
               }
            }

            remoteSystemsWWNs = new String[connectedDevices.size()];
            for (int i = 0; i < connectedDevices.size(); i++)
            {

               ConnectedSystemRCViewV1 device = connectedDevices.get(i);
               remoteSystemsWWNs[i] = device.getArrayUID();
            }
         }
      }
      return remoteSystemsWWNs;
   }

   @Override
   public SfpViewV1 getSfp()
   {
      // Null when the port is not iSCSI or reports no SFP.
      SfpViewV1 sfpView = null;

      TPDPort port = (TPDPort) apiObject;
      if (TPDPortType.ISCSI == port.getType())
      {
         TPDISCSIPort iscsiPort = (TPDISCSIPort) apiObject;
         if (iscsiPort.getSfp() != null)
         {
            sfpView = new SfpViewWrapperV1(iscsiPort.getSfp());
         }
      }

      return sfpView;
   }
}
