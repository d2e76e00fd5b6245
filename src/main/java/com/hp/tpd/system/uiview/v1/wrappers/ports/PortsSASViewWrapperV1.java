package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.share.locale.CustomDecimalFormat;
import com.hp.tpd.share.web.model.base.XlatGet;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.drivecage.SfpViewV1;
import com.hp.tpd.system.uiview.v1.model.ports.PortsSASViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDSASPort;

import java.text.DecimalFormat;

public class PortsSASViewWrapperV1 extends PortsViewWrapperV1 implements PortsSASViewV1
{
   /**
    * Cast once at construction so the getters need no repeated downcast.
    */
   TPDSASPort apiPort; // a reference of apiObject downcast to TPDSASPort
   /**
    * -1 means the count has not been set through setPhysicalDisksSize.
    */
   int physicalDisksSize = -1; // The physical disks count related to the SAS ports
   Double sfpMaxSpeed; // The SFP maximum speed related to the SAS port
   /**
    * the default decimal format for sfp speed
    */
   private final DecimalFormat sfpSpeedDecimalFormat = CustomDecimalFormat.getDecimalFormatter(
         "0.##"); //$NON-NLS-1$

   /**
    * Basic construction required for wrappers
    */
   public PortsSASViewWrapperV1()
   {
      super();
      // An empty SAS port makes the getters work on a wrapper built with no arguments instead of
      // throwing on a null apiPort.
      apiPort = new TPDSASPort();
   }

   /**
    * Construction for the wrapped SAS port
    * 
    * @param actualPort the internal port wrapped
    * @param array the internal system wrapped
    * @param nodeName the name of the node
    */
   public PortsSASViewWrapperV1(final TPDPort actualPort, final TPDStorageArray array,
                                final String nodeName)
   {
      super(actualPort, array, nodeName);
      // The cast goes through Object, so a port that is not SAS fails here with a
      // ClassCastException when the wrapper is built.
      this.apiPort =(TPDSASPort)(Object)actualPort;
   }

   @Override
   public XlatGet getConnectionMode()
   {
      return WrapperUtil.makeXlat(apiPort.getConfigMode());
   }

   @Override
   public XlatGet getConnectionType()
   {
      return WrapperUtil.makeXlat(apiPort.getConnectionType());
   }

   @Override
   public XlatGet getInterruptCoalesce()
   {
      return WrapperUtil.makeXlat(apiPort.getInterruptCoalesce());
   }

   @Override
   public SfpViewV1 getSfp()
   {
      // Null when the port reports no SFP; otherwise a fresh wrapper is made on each call.
      return apiPort.getSFP() == null ? null
            : new SfpViewWrapperV1(apiPort.getSFP());
   }

   @Override
   public int getPhysicalDisksSize()
   {
      return physicalDisksSize;
   }

   @Override
   public void setPhysicalDisksSize(int size)
   {
      physicalDisksSize = size;

   }
}
