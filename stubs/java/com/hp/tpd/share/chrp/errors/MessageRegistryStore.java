// Stand-in for the web framework (not available here): the message registry, English texts only, nothing translated.
package com.hp.tpd.share.chrp.errors;

import com.hp.tpd.share.locale.ViewUtils;
import com.hp.tpd.share.logic.module.ApiVersion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum MessageRegistryStore {
    INSTANCE;

    private final Map<String, String> messages = new HashMap<>();

    MessageRegistryStore() {
        messages.put("System.battery.life.minutes", "{0} minutes");
        messages.put("System.battery.life.whrs", "{0} watt-hours");
        messages.put("System.license.agreement",
                "By installing a license key you accept the license terms of the licensed storage system features.");
        messages.put("Errors.OBJECT_FORBIDDEN", "The {0} {1} does not exist or is not accessible.");
        messages.put("Errors.PARAMETER_BAD_REQUEST", "Invalid value for parameter {0}: {1}");
        messages.put("Errors.ARRAY_CONNECTION_FAILED", "Unable to connect to the storage system {0}.");
        messages.put("InvalidAction.ATOMIC_OPERATION_IN_PROGRESS",
                "Cannot {0} the {1} while another operation on it is in progress.");
        messages.put("InvalidAction.BatteryLog.InvalidSystemType", "The battery log is not available for this system type.");
        messages.put("InvalidAction.CANT_EDIT_SAS_PORT", "SAS port {0} cannot be edited.");
        messages.put("InvalidAction.CANT_EDIT_FSIP_PORT", "File services port {0} cannot be edited.");
        messages.put("InvalidAction.DRIVE_NO_CAGE", "The drive is not in a drive enclosure.");
        messages.put("InvalidAction.DRIVE_NO_MAG", "The drive is not in a magazine.");
        messages.put("InvalidAction.PORT_IS_OFFLINE", "Port {0} is offline.");
        messages.put("InvalidAction.Vlan.InvalidSystemType", "VLANs are not supported on port {0} for this system type.");
        messages.put("InvalidAction.RCIP_RCFC_ISCSI_ONLY", "Port {0}: the action is for RCIP, RCFC and iSCSI ports only.");
        messages.put("InvalidAction.InvalidPortType", "The action is not supported for {0} ports. Supported types: {1}.");
        messages.put("InvalidAction.SingleInvalidPortType", "The action is not supported for {0} ports.");
        messages.put("InvalidAction.ALREADY_LOCATING", "The {0} is already being located.");
        messages.put("InvalidAction.NOT_LOCATING", "The {0} is not being located.");
        messages.put("System.Encryption.notLicensed", "Not Licensed for DAR Encryption.");
        messages.put("System.Encryption.unsupportedDarVersion", "DAR Encryption not supported for this OS version.");
        messages.put("System.Encryption.unsupportedEkmVersion",
                "Enterprise Key Manager commands for DAR Encryption not supported for this OS version.");
        messages.put("System.Encryption.unsupportedCheckedEkmVersion",
                "Check EKM servers not supported for this OS version.");
        messages.put("System.Encryption.beingCollected",
                "The action cannot be performed because encryption status is currently being collected from the system. Try again.");
        messages.put("System.Encryption.unknown", "Encryption status unknown.");
        messages.put("System.Encryption.ekmAlreadyEnabled", "Encryption is already enabled for EKM.");
        messages.put("System.Encryption.alreadyEnabled", "Encryption is already enabled for LKM.");
        messages.put("System.Encryption.notEnabled", "Encryption must be enabled to perform action.");
        messages.put("System.Encryption.nonSedDisks", "{0} disks are not self-encrypting.");
        messages.put("System.Encryption.failedDisks", "{0} disks have failed.");
    }

    public boolean doesLocalizedMessageExist(String messageId) {
        return messageId != null && messages.containsKey(messageId);
    }

    /** The text of the id formatted with the arguments; the id itself when the registry has none. */
    public String getLocalizedMessage(String messageId, List<?> args) {
        return format(messageId, args, messageId);
    }

    public String getLocalizedMessage(ApiVersion version, String locale, String messageId, List<?> args) {
        return format(messageId, args, messageId);
    }

    public String getLocalizedMessage(ApiVersion version, String locale, String messageId, List<?> args,
                                      String defaultMessage) {
        return format(messageId, args, defaultMessage);
    }

    private String format(String messageId, List<?> args, String defaultMessage) {
        String pattern = messageId == null ? null : messages.get(messageId);
        if (pattern == null) {
            return defaultMessage;
        }
        return ViewUtils.localizedString(messageId, pattern, args == null ? new Object[0] : args.toArray());
    }
}
