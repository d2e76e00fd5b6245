package com.hp.tpd.system.uiview.v1.wrappers.ports;

import com.hp.tpd.system.uiview.v1.model.ports.PortsSchematicViewV1;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.port.TPDISCSIPort;
import com.tpd.inform.data.port.TPDPort;
import com.tpd.inform.data.port.TPDPortType;

import java.util.List;

/**
 * 
 * The ports wrapper for all schematic ports
 * 
 *
 */
public class PortsSchematicViewWrapperV1 extends PortsViewWrapperV1
      implements
         PortsSchematicViewV1
{

   /**
    * 
    * Basic construction required for wrappers
    * 
    */
   public PortsSchematicViewWrapperV1()
   {
      super();
   }

   /**
    * Construction for schematic wrapped object
    * 
    * @param actual the internal port wrapped
    * @param array the internal system wrapped
    * @param nodeName the name of the node
    */
   public PortsSchematicViewWrapperV1(final TPDPort actual,
                                      final TPDStorageArray array, final String nodeName,
                                      List<String> accessibleSystems)
   {
      super(actual, array, nodeName, accessibleSystems);
   }

   @Override
   public String getTpgt()
   {
      // Null, not an empty string, means there is no value: the port is not iSCSI or has no active
      // TPGT.
      String tpgt = null;

      if (((TPDPort) apiObject).getType() == TPDPortType.ISCSI)
      {
         TPDISCSIPort p = (TPDISCSIPort) apiObject;
         // -1 means no active TPGT, so it becomes null instead of the text "-1"; any other value,
         // 0 included, is returned as its decimal string.
         if (p.getActiveTGPT() != -1)
         {
            tpgt = Integer.toString(p.getActiveTGPT());
         }

      }

      return tpgt;
   }

}
