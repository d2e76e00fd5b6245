/*
 * Presents one physical disk of a storage array as a UI view model, wrapping the API disk object
 * held by the superclass together with the array it belongs to. Most getters read straight from
 * that disk object and turn missing or marker values into null, "--" or suffixed display strings,
 * while cage, port, system serial number and alert lookups go through the stored array. Capacity
 * figures are not computed from the wrapped disk here: callers push them in through the setters,
 * and each set...Capacities method also stores a raw value and a percentage of the disk's
 * consumable size. getCapacities derives volume, spare and failed capacity from a given disk's
 * chunk counts without touching the stored fields. Magazine locate, safe-to-remove, magazine
 * modification time and SED state are likewise supplied by callers.
 */
package com.hp.tpd.system.uiview.v1.wrappers.physicaldisk;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.notification.web.v1.model.events.EventSeverity;
import com.hp.tpd.share.CapacityUtil;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.logic.util.SystemUtils;
import com.hp.tpd.share.web.annotations.HypermediaLinkDisabler;
import com.hp.tpd.share.web.model.base.StateDescription;
import com.hp.tpd.share.web.wrappers.base.StateDescriptionWrapper;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.hp.tpd.system.uiview.v1.model.physicaldisk.PhysicalDiskViewV1;
import com.hp.tpd.system.uiview.v1.model.system.LocalizedDeviceType;
import com.hp.tpd.system.web.v1.wrappers.disk.PhysicalDiskWrapperV1;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.array.TPDDiskChunks;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.array.TPDSysDiskLoop;
import com.tpd.inform.data.array.TPDSystemDisk;
import com.tpd.inform.data.base.TPDDevSpeed;
import com.tpd.inform.data.base.TPDDevType;
import com.tpd.inform.data.base.TPDDiskPosition;
import com.tpd.inform.data.base.TPDOverallState;
import com.tpd.inform.data.base.TPDXlatType;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.cage.TPDMagazine;
import com.tpd.inform.data.event.TPDAlert;
import com.tpd.inform.data.event.TPDEvent;
import com.tpd.inform.data.event.TPDEventSeverity;
import com.tpd.inform.data.port.TPDPort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriInfo;

/**
 * Implementation for Disk Drive View entity.
 */
public class PhysicalDiskViewWrapperV1 extends PhysicalDiskWrapperV1 implements PhysicalDiskViewV1  {

    /**
     * The array the disk belongs to; cage, port, system serial and alert lookups all go through it
     * without a null check.
     */
    TPDStorageArray array = null;

    /**
     * Display markers: percent for SSD life, hyphen for disabled paths and as the
     * leading-character test on positions, question mark for flagged positions, asterisk for
     * primary paths.
     */
    private static String PERCENT = "%";
    private static String HYPHEN = "-";
    private static String QUESTION = "?";
    private static String ASTERISK = "*";

    /**
     * Logger implementation.
     */
    private Logger logger = null;

    /**
     * Capacity values pushed in by callers; each group holds a display value, a raw value and a
     * percentage, and the Integer percentages stay null until the matching set...Capacities method
     * runs. totalCapacity, allocatedCapacity, allocatedPercentage and freePercentage have only
     * plain setters.
     */
    private float sparesCapacity;
    private long sparesCapacityRaw;
    private Integer sparesCapacityPercent;
    private float failedCapacity;
    private long failedCapacityRaw;
    private Integer failedCapacityPercent;
    private float totalCapacity;
    private float allocatedCapacity;
    private Long unavailableCapacity;
    private long unavailableCapacityRaw;
    private Integer unavailableCapacityPercent;
    private float allocatedPercentage;
    private float freePercentage;
    private float volumesCapacity;
    private long volumesCapacityRaw;
    private Integer volumesCapacityPercent;
    private float freeCapacity;
    private long freeCapacityRaw;
    private Integer freeCapacityPercent;

    /**
     * Locate enabled.    false default.
     */
    private Boolean magazineLocateEnabled = false;

    /**
     * Safe to remove
     */
    private Boolean magazineSafeToRemove;

    /**
     * The date and time when the magazine was last modified.
     */
    private Calendar magModified;

    /**
     * SED state of the disk.
     */
    private String SEDState=null;


    /**
     * The disk goes to the superclass, which keeps it as apiObject; the getters below cast it back
     * to TPDSystemDisk.
     */
    public PhysicalDiskViewWrapperV1(TPDSystemDisk apiObject, TPDStorageArray array) {
        super(apiObject);

        this.array = array;

        this.logger = Logger.getLogger(this.getClass());
    }

    @Override
    public Long getCageID() {
        // Resolves the cage by name through the array; -1 marks a disk whose cage name matches no
        // cage in the array.
        TPDDriveCage cage = this.array.getCage(this.getCageName());
        if (cage != null) {
            return cage.getID();
        }
        return Long.valueOf(-1L);
    }

    @Override
    public String getPosition() {
        TPDSystemDisk disk = (TPDSystemDisk) super.apiObject;
        // A position whose isLast() is true is shown with a trailing question mark; with no usable
        // position the result is null.
        TPDDiskPosition position = getDiskPositionWithError(disk);
        if (position != null)
            return position.isLast() ? position.toString() + QUESTION : position.toString();
        else
            return null;
    }

    /**
     * Picks the position to show: the current one when present and its text does not start with
     * "-", otherwise the last position, otherwise null; a null disk gives null.
     */
    private TPDDiskPosition getDiskPositionWithError(TPDSystemDisk disk) {
        TPDDiskPosition position = null;
        TPDDiskPosition lastPosition = null;

        if (disk != null) {
            position = disk.getPosition();
            lastPosition = disk.getLastPosition();
        }

        if (position != null && !position.toString().startsWith(HYPHEN))
            return position;
        else if (lastPosition != null)
            return lastPosition;

        return null;
    }

    @Override
    public Long getDiskId() {
        // An ID of -1 from the API is exposed as null; getId below applies the same rule.
        return ((TPDSystemDisk) super.apiObject).getID() == -1 ? null
                : ((TPDSystemDisk) super.apiObject).getID();
    }

    public Long getId() {
        return ((TPDSystemDisk) super.apiObject).getID() == -1 ? null
                : ((TPDSystemDisk) super.apiObject).getID();
    }

    @Override
    public String getDeviceType() {
        TPDDevType devType = ((TPDSystemDisk) super.apiObject).getDevType();
        return devType != null ? devType.toLocalizedString() : null;
    }

    @Override
    public String getDeviceProtocol() {
        TPDXlatType protocol = ((TPDSystemDisk) super.apiObject).getDeviceProtocol();
        if (protocol != null) {
            return protocol.toString();
        } else {
            return null;
        }
    }

    /* -------- Data conversion methods ----------- */
    @Override
    public String getDeviceRpm() {
        // Removes every space from the speed's text form, so a speed rendered with a space between
        // number and unit comes out joined.
        if (((TPDSystemDisk) super.apiObject).getSpeed() != null) {
            String speedInK = ((TPDSystemDisk) super.apiObject).getSpeed().toString();
            return speedInK.replaceAll(" ", "");
        } else {
            return null;
        }
    }

    @Override
    public Integer getDeviceSpeed() {
        if (((TPDSystemDisk) super.apiObject).getSpeed() != null) {
            return ((TPDSystemDisk) super.apiObject).getSpeed().getSpeed();
        } else {
            return null;
        }
    }

    @Override
    public String getDeviceTypeAndRpm() {
        TPDSystemDisk drive = (TPDSystemDisk) super.apiObject;
        TPDDevType devType = drive.getDevType();
        TPDDevSpeed devSpeed = drive.getSpeed();

        if (devType != null && devSpeed != null) {
            // Builds an enum constant name from the type text, the numeric speed and "K": for type
            // text T and speed 10 the key is "T10K". A combination with no LocalizedDeviceType
            // constant is logged and yields null instead of throwing.
            String name = devType.toString() + devSpeed.getSpeed() + "K";
            try {
                LocalizedDeviceType localizedDeviceType = LocalizedDeviceType.valueOf(name);
                return localizedDeviceType.getLocalizedString();
            } catch (IllegalArgumentException e) {
                this.logger.error("Unrecognized device type: " + name + ".", e);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getDisplayName() {
        return super.apiObject.getDisplayName();
    }

    @Override
    public String getSlcLifeRemaining() {

        String slcLifePercent = null;
        TPDDevType type = ((TPDSystemDisk) super.apiObject).getDevType();
        // Remaining life is reported only for SSDs; a value of 0 or less gives null, while e.g. 87
        // becomes "87%".
        if (type == TPDDevType.SSD) {
            int lifePercent = ((TPDSystemDisk) super.apiObject).getLifeLeftPercent();
            if (lifePercent > 0) {
                slcLifePercent = String.valueOf(lifePercent) + PERCENT;
            }
        }
        return slcLifePercent;
    }

    @Override
    public Boolean getLocateEnabled() {
        return this.magazineLocateEnabled;
    }

    public void setLocateEnabled(Boolean locateEnabled) {
        this.magazineLocateEnabled = locateEnabled;
    }

    @Override
    public Boolean getSafeToRemove() {
        return this.magazineSafeToRemove;
    }

    public void setSafeToRemove(Boolean safeToRemove) {
        this.magazineSafeToRemove = safeToRemove;
    }

    /**
     * A null date is ignored, so a previously set magazine time is kept.
     */
    public void setMagModified(Calendar magazineDate){
        if (magazineDate != null){
            this.magModified = magazineDate;
        }
    }
    public Calendar getModified() {
        // Returns the later of the disk's own modification time and the magazine's: a disk time
        // before the magazine time yields the magazine time; with no disk time the magazine time
        // is returned as it stands, null included.
        if (this.apiObject.getAtlasModified() == null) {
            return this.magModified;
        }
        else if(this.apiObject.getAtlasModified() != null && this.apiObject.getAtlasModified().before(this.magModified)) {

            return this.magModified;
        }

        return this.apiObject.getAtlasModified();
    }

    /* ------------------ Historical Data TV Getters -----------------------*/

    @Override
    public float getTotalCapacity(){
        // These capacity values are plain holders filled by callers; nothing here derives them
        // from the disk.
        return this.totalCapacity;
    }

    public void setTotalCapacity(float totalCapacity){
        this.totalCapacity = totalCapacity;
    }

    @Override
    public float getAllocatedCapacity(){
        return this.allocatedCapacity;
    }

    public void setAllocatedCapacity(float allocatedCapacity){
        this.allocatedCapacity = allocatedCapacity;
    }

    @Override
    public Long getUnavailableCapacity(){
        return this.unavailableCapacity;
    }

    public void setUnavailableCapacity(Long unavailableCapacity){
        this.unavailableCapacity = unavailableCapacity;
    }

    @Override
    public long getUnavailableCapacityRaw() { return this.unavailableCapacityRaw; }

    @Override
    public Integer getUnavailableCapacityPercent() { return this.unavailableCapacityPercent; }

    @Override
    public float getFreeCapacity() {
        return this.freeCapacity;
    }

    public void setFreeCapacity(float freeCapacity) {
        this.freeCapacity = freeCapacity;
    }

    @Override
    public long getFreeCapacityRaw() { return this.freeCapacityRaw; }

    @Override
    public Integer getFreeCapacityPercent() { return this.freeCapacityPercent; }

    @Override
    public float getAllocatedPercentage() {
        return this.allocatedPercentage;
    }

    @Override
    public float getFreePercentage() {
        return this.freePercentage;
    }

    public void setAllocatedPercentage(float allocatedPercentage) {
        this.allocatedPercentage = allocatedPercentage;
    }

    public void setFreePercentage(float freePercentage) {
        this.freePercentage = freePercentage;
    }


    @Override
    public String getCageLocation() {

       // "--" is the display placeholder when the cage is not found or has no location.
       TPDDriveCage driveCage = this.array.getCage(this.getCageName());

       if (driveCage != null && driveCage.getLocation() != null)
           return driveCage.getLocation();
       else
           return "--";
    }

    @Override
    public String getCageUID() {

       // Returns the cage UID only when the cage is found and has a location; otherwise "--".
       TPDDriveCage driveCage = this.array.getCage(this.getCageName());

       if (driveCage != null && driveCage.getLocation() != null)
           return driveCage.getUID();
       else
           return "--";
    }

    @Override
    public String getTemperature(){

        // A reading of -1 is compared as text after conversion and shown as "--"; any other value
        // is formatted by SystemUtils.formatTemperature.
        String tempValue = String.valueOf(((TPDSystemDisk) super.apiObject).getTemp());

        if (!tempValue.equals("-1"))
            return SystemUtils.formatTemperature(tempValue);

        return "--";
    }

    /**
     * Of a path's two loops, returns the first whose port is set, trying loop1 first; null when
     * neither has a port, which callers turn into a null port or UID.
     */
    private TPDSysDiskLoop getLoop(TPDSysDiskLoop loop1, TPDSysDiskLoop loop2) {
        if (loop1 != null && loop1.getPort() != null)
            return loop1;
        else
         if (loop2 != null &&  loop2.getPort() != null)
            return loop2;
         else
        return null;
    }

    @Override
    public String getPortA() {

        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;

        // Path A is read from loops A0 and A1; the chosen loop's port is rendered with its path
        // marker.
        TPDSysDiskLoop loop = getLoop(systemDisk.getLoopA0(), systemDisk.getLoopA1());
        if (loop != null)
            return this.getLoopPort(loop);
        else
            return null;
    }

    @Override
    public String getPortAUID() {

        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        TPDSysDiskLoop loop = getLoop(systemDisk.getLoopA0(), systemDisk.getLoopA1());
        if (loop != null)
        {
            // Maps the loop's port back to the array's port object to read its UID; a port the
            // array does not find yields null.
            TPDPort p = this.array.findPort(loop.getPort());
            if (p != null)
                return p.getUID();
            else
                return null;
        } else
            return null;

    }

    /**
     * Primary is tested first, so a loop flagged both primary and disabled shows "*". For port
     * text P the result is "P*" when primary, "P-" when disabled, plain "P" otherwise.
     */
    private String getLoopPort(TPDSysDiskLoop loop) {

        if (loop.isPrimaryPath())
            return loop.getPort().toString() + ASTERISK;
        else if (loop.isDisabledPath())
            return loop.getPort().toString() + HYPHEN;
        else
            return loop.getPort().toString();
    }

    @Override
    public String getPortB() {

        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        // Same selection and rendering as path A, using loops B0 and B1.
        TPDSysDiskLoop loop = getLoop(systemDisk.getLoopB0(), systemDisk.getLoopB1());
        if (loop != null)
            return this.getLoopPort(loop);
        else
            return null;
    }

    @Override
    public String getPortBUID() {

        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        TPDSysDiskLoop loop = getLoop(systemDisk.getLoopB0(), systemDisk.getLoopB1());
        if (loop != null)
        {
            TPDPort p = this.array.findPort(loop.getPort());
            if (p != null)
                return p.getUID();
            else
                return null;
        } else
            return null;
    }

    @Override
    public long getCorrectableReadErrors() {
        // The four error counters are passed through from the disk unchanged.
        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        return systemDisk.getCorrReadErrors();
    }

    @Override
    public long getCorrectableWriteErrors() {
        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        return systemDisk.getCorrWriteErrors();
    }

    @Override
    public long getUncorrectableReadErrors() {
        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        return systemDisk.getUncorrReadErrors();
    }

    @Override
    public long getUncorrectableWriteErrors() {
        TPDSystemDisk systemDisk = (TPDSystemDisk) super.apiObject;
        return systemDisk.getUncorrWriteErrors();
    }

    /* ------------------ Hardware Data TV Getters -----------------------*/

    /**
     * getTotal() : Total consumable capacity of the disk.
     *
     * @return Total consumable capacity of this disk.
     */
    public float getTotal() {
        // This consumable size is the denominator of every percentage computed by the
        // set...Capacities methods.
        return ((TPDSystemDisk) super.apiObject).getConsumableSize();
    }

    /**
     * getFree() : Free capacity of the disk.
     *
     * @return Free capacity of this disk.
     */
    public float getFree() {
        return ((TPDSystemDisk) super.apiObject).getFreeCapacity();
    }

    // Allocated capacity of the disk.
    public float getAllocated() {
        return ((TPDSystemDisk) super.apiObject).getAllocatedCapacity();
    }

    /**
     * getSerialNumber() - The serial number of the physical disk.
     *
     * @return The serial number of the physical disk.
     */
    @Override
    public String getSerialNumber() {
        return ((TPDSystemDisk) super.apiObject).getSerialNumber();
    }

    /**
     * getSystemSerialNumber() - The serial number of the storage system.
     *
     * @return The serial number of the storage system.
     */
    @Override
    public String getSystemSerialNumber() {
        return this.array.getSerialNumber();
    }

    /**
     * getModel() - The model of the physical disk.
     *
     * @return The model of the physical disk.
     */
    @Override
    public String getModel() {
        return ((TPDSystemDisk) super.apiObject).getModel();
    }

    /**
     * getManufacturer() - The manufacturer of this physical disk.
     *
     * @return The manufacturer of this physical disk.
     */
    @Override
    public String getManufacturer() {
        return ((TPDSystemDisk) super.apiObject).getManufacturer();
    }

    /**
     * getMediaType() - The magnetic or solid state media type.
     *
     * @return The magnetic or solid state media type.
     */
    @Override
    public String getMediaType() {
        TPDXlatType mediaType = ((TPDSystemDisk) super.apiObject).getMediaType();
        if (mediaType !=null){
            return mediaType.toString();
        }else{
            return null;
        }
    }

    /**
     * getMfgCapacity() : Manufacturer's capacity for the this disk.
     *
     * @return Manufacturer's capacity for this disk in GB.
     */
    @Override
    public String getMfgCapacity() {
        long capacity = ((TPDSystemDisk) super.apiObject).getMfgCapacity();
        // Whole GB from SystemUtils.convertBytesToGB followed by " GB"; getMapNodeDescription
        // reuses this text.
        String strCapacity = Long.toString(SystemUtils.convertBytesToGB(capacity)) + " GB";
        return strCapacity;
    }

    @Override
    public float getMfgCapacitySize() {
        long capacity = ((TPDSystemDisk) super.apiObject).getMfgCapacity();
        return SystemUtils.convertBytesToGB(capacity);
    }

    //Get state description as a list of strings
    @Override
    public List<StateDescription> getStateDescription() {

        // Wraps each state text in a StateDescriptionWrapper, keeping the order produced by
        // getStateDescriptionList.
        List<StateDescription> descList = new ArrayList<StateDescription>();
        List<String> descriptionStrings = this.getStateDescriptionList();
        for (String s : descriptionStrings) {

            descList.add(new StateDescriptionWrapper(s));
        }
        return descList;
    }

    //private method to get state description as List
    private List<String> getStateDescriptionList() {

        // Failed-state descriptions come first, then degraded ones; only when both give nothing
        // does the list fall back to "New" for a new disk or else the overall state text, so the
        // result always has at least one entry.
        TPDSystemDisk disk = (TPDSystemDisk) super.apiObject;

        TPDOverallState state;

        List<String> descriptionStrings = new ArrayList<String>();

        TPDXlatType[] degradedStates = disk.getDegradedStates();
        TPDXlatType[] failedStates = disk.getFailedStates();

        if (failedStates != null) {
            logger.debug("States size is : " + failedStates.length);
            for (TPDXlatType type : failedStates) {

                descriptionStrings.add(type.getDescription());
            }
        }

        if (degradedStates != null) {
            logger.debug("States size is : " + degradedStates.length);
            for (TPDXlatType type : degradedStates) {

                descriptionStrings.add(type.getDescription());
            }
        }

        // Null and empty state arrays both reach this fallback.
        if (descriptionStrings.isEmpty()) {
            // Check for new status before getting the state
            if (disk.isNew()) {

                descriptionStrings.add("New");
            } else {

                state = disk.getOverallState();
                descriptionStrings.add(state.toString());
            }
        }
        return descriptionStrings;
    }

    @Override
    public String getStateDescriptionString() {

        StringBuffer stateDescString = new StringBuffer();
        List<String> stateList = this.getStateDescriptionList();

        if (stateList != null) {
            // Appends every entry but the last followed by ", ", then the last one alone: [A, B,
            // C] gives "A, B, C". The list is never empty, so the final get(i) always finds an
            // element.
            int i = 0;
            for (i = 0; i < stateList.size() - 1; i++) {
                stateDescString = stateDescString.append(stateList.get(i) + ", ");
            }
            stateDescString = stateDescString.append(stateList.get(i));
        }
        return stateDescString.toString();
    }

    @Override
    public String getSEDState(){
        return this.SEDState;
    }

    @Override
    public void setSEDState(String SEDState){
        this.SEDState=SEDState;
    }


    @Override
    public Boolean getAfcCapable(){
        //return AfcCapable only for SSD drives
        TPDSystemDisk disk = (TPDSystemDisk)this.apiObject;
        // AFC capability is reported only for SSDs; other device types give null.
        return disk.getDevType()== TPDDevType.SSD ? disk.getAfcCapable() : null;
    }

    @Override
    public float getVolumesCapacity() { return this.volumesCapacity; }

    public void setVolumesCapacity(float volumesCapacity) {
        this.volumesCapacity = volumesCapacity;
    }

    @Override
    public long getVolumesCapacityRaw() { return this.volumesCapacityRaw; }

    @Override
    public Integer getVolumesCapacityPercent() { return this.volumesCapacityPercent; }

    @Override
    public float getSparesCapacity() { return this.sparesCapacity; }

    public void setSparesCapacity(float sparesCapacity){ this.sparesCapacity = sparesCapacity; }

    @Override
    public long getSparesCapacityRaw() { return this.sparesCapacityRaw; }

    @Override
    public Integer getSparesCapacityPercent() { return this.sparesCapacityPercent; }

    @Override
    public float getFailedCapacity() { return this.failedCapacity; }

    public void setFailedCapacity(float failedCapacity) {
        this.failedCapacity = failedCapacity;
    }

    @Override
    public long getFailedCapacityRaw() { return this.failedCapacityRaw; }

    @Override
    public Integer getFailedCapacityPercent() { return this.failedCapacityPercent; }

    public Map<String,Float> getCapacities(TPDSystemDisk disk) {

        // Works on the disk passed in, not the wrapped one, and returns keys "VOLUMES_CAPACITY",
        // "SPARES_CAPACITY" and "FAILED_CAPACITY". A disk whose overall state is FAILED counts its
        // whole consumable size as failed and zero for the rest.
        float consumableSize = disk.getConsumableSize();
        TPDOverallState overallState = disk.getOverallState();
        Map<String,Float> allCapacities = new HashMap<String,Float>();
        if (overallState.equals(TPDOverallState.FAILED)) {
            allCapacities.put("VOLUMES_CAPACITY", 0.0f);
            allCapacities.put("SPARES_CAPACITY", 0.0f);
            allCapacities.put("FAILED_CAPACITY", consumableSize);
        }
        else {
            TPDDiskChunks normalChunks = disk.getNormalChunks();
            TPDDiskChunks spareChunks = disk.getSpareChunks();
            long chunkSize = disk.getChunkSize();
            // Chunk counts times chunk size: volumes are used-OK chunks of the normal and spare
            // areas, spares are unused free plus uninitialized spare chunks, failed is every
            // failed chunk in both areas. E.g. chunk size 1024 with 10 normal and 2 spare used-OK
            // chunks gives 12288. Unused free normal chunks enter none of the three.
            float volumesCap = chunkSize * (normalChunks.getUsedOK() + spareChunks.getUsedOK());
            float sparesCap = chunkSize * (spareChunks.getUnusedFree() + spareChunks.getUnusedUninit());
            float failedCap = chunkSize * (normalChunks.getUnusedFail() +
                    normalChunks.getUsedFail() + spareChunks.getUsedFail() +
                    spareChunks.getUnusedFail());
            allCapacities.put("VOLUMES_CAPACITY", volumesCap);
            allCapacities.put("SPARES_CAPACITY", sparesCap);
            allCapacities.put("FAILED_CAPACITY", failedCap);
        }
        return allCapacities;
    }

    /**
     * Returns the count of new disk alerts of the parent system per severity
     * (fatal, critical, major, minor, degraded, info), keyed by the
     * translated severity name.
     *
     * @return map of severity name to alert count
     */
    @Override
    public Map<String,Integer> getNewAlerts() {
        // Fetches alerts for the disks of the whole array rather than only this disk, passing true
        // to getDisksAlerts.
        List<TPDAlert> alerts = TPDApi.getInstance().getArrayManager().getDisksAlerts(this.array, true);
        Map<String,Integer> alertsMap = new HashMap<String,Integer>();

        int severityFatalCount = 0;
        int severityCriticalCount = 0;
        int severityMajorCount = 0;
        int severityMinorCount = 0;
        int severityDegradedCount = 0;
        int severityInfoCount = 0;
        TPDEventSeverity severity;

        for (TPDAlert alert : alerts) {
            // Alerts without an event, or whose severity is UNKNOWN or any severity not listed
            // below, are not counted.
            severity = TPDEventSeverity.UNKNOWN;
            TPDEvent event = alert.getEvent();
            if (event != null)
                severity = event.getSeverity();
            if (severity == TPDEventSeverity.FATAL) {
                ++severityFatalCount;
            } else if (severity == TPDEventSeverity.CRITICAL) {
                ++severityCriticalCount;
            } else if (severity == TPDEventSeverity.MAJOR) {
                ++severityMajorCount;
            } else if (severity == TPDEventSeverity.MINOR) {
                ++severityMinorCount;
            } else if (severity == TPDEventSeverity.DEGRADED) {
                ++severityDegradedCount;
            } else if (severity == TPDEventSeverity.INFO) {
                ++severityInfoCount;
            }
        }

        // All six keys are always present, zero counts included, named by EventSeverity's
        // translated text rather than the API's severity enum.
        alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.FATAL), severityFatalCount);
        alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.CRITICAL), severityCriticalCount);
        alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MAJOR), severityMajorCount);
        alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.MINOR), severityMinorCount);
        alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.DEGRADED), severityDegradedCount);
        alertsMap.put(EventSeverity.getSeverityXlat(EventSeverity.INFO), severityInfoCount);

        return alertsMap;
    }

    /**
     * Fixed category string for this view.
     */
    public String getCategory() { return "hw-disks"; }

    public String getMapNodeDescription() {
        // Builds "type (speed) capacity" with "--" for a missing type or speed; for type text T,
        // speed text S and 600 GB the result is "T (S) 600 GB".
        StringBuilder buf = new StringBuilder();
        TPDDevType devType = ((TPDSystemDisk) super.apiObject).getDevType();
        TPDDevSpeed devSpeed = ((TPDSystemDisk) super.apiObject).getSpeed();
        buf.append(devType != null ? devType.toString() : "--");
        buf.append(" (").append(devSpeed != null ? devSpeed.toString() : "--").
                append(") ").append(this.getMfgCapacity());
        return buf.toString();
    }

    /**
     * Both link checks ask whether the session may perform CAGE_LOCATE on any system at the
     * request's base URI; start and stop differ only in the link relation their annotation names.
     */
    @HypermediaLinkDisabler(rel = "startlocatediskmagazine", method = "PUT")
    public boolean isStartLocateEnabled(UriInfo uriInfo,
                                        String sessionToken) {
        return SessionCommunicator.isOperationAuthorizedAnySystem(
                uriInfo.getBaseUri(),
                sessionToken,
                TPDOperation.CAGE_LOCATE);
    }

    @HypermediaLinkDisabler(rel = "stoplocatediskmagazine", method = "PUT")
    public boolean isStopLocateEnabled(UriInfo uriInfo,
                                        String sessionToken) {
        return SessionCommunicator.isOperationAuthorizedAnySystem(
                uriInfo.getBaseUri(),
                sessionToken,
                TPDOperation.CAGE_LOCATE);
    }


    @Override
    public boolean isLocateChanging()
    {
        // Walks from disk to cage to magazine through SystemUtils; if the cage or magazine is not
        // found, a null UID is passed to WrapperUtil.isLocateChanging.
        String magazineUid = null;
        TPDSystemDisk systemDisk = (TPDSystemDisk) this.apiObject;

        TPDDriveCage cage = SystemUtils.getCageFromDisk(this.array, systemDisk);

        if(cage != null)
        {
            TPDMagazine magazine = SystemUtils.getMagFromDisk(cage, systemDisk);

            if(magazine != null)
                magazineUid = magazine.getUID();
        }

        return WrapperUtil.isLocateChanging(magazineUid);
    }



    /**
     * Each set...Capacities method stores the display and raw values, then the raw value as a
     * percentage of getTotal via CapacityUtil.calculatePercentage.
     */
    public void setSparesCapacities(float sparesCapacity, long sparesCapacityRaw) {
        this.sparesCapacity = sparesCapacity;
        this.sparesCapacityRaw = sparesCapacityRaw;
        this.sparesCapacityPercent = CapacityUtil.calculatePercentage((double)this.sparesCapacityRaw, (double)getTotal());
    }


    public void setFailedCapacities(float failedCapacity, long failedCapacityRaw) {
        this.failedCapacity = failedCapacity;
        this.failedCapacityRaw = failedCapacityRaw;
        this.failedCapacityPercent = CapacityUtil.calculatePercentage((double)this.failedCapacityRaw, (double)getTotal());
    }


    public void setVolumesCapacities(float volumesCapacity, long volumesCapacityRaw) {
        this.volumesCapacity = volumesCapacity;
        this.volumesCapacityRaw = volumesCapacityRaw;
        this.volumesCapacityPercent = CapacityUtil.calculatePercentage((double)this.volumesCapacityRaw, (double)getTotal());
    }


    public void setFreeCapacities(float freeCapacity) {
        this.freeCapacity = freeCapacity;
        // The raw free value comes from the disk's own free capacity, truncated to long, not from
        // the argument, which sets only the display value.
        this.freeCapacityRaw = (long)getFree();
        this.freeCapacityPercent = CapacityUtil.calculatePercentage((double)this.freeCapacityRaw, (double)getTotal());
    }


    /**
     * Unlike the other groups, the unavailable display value is a Long rather than a float.
     */
    public void setUnavailableCapacities(Long unavailableCapacity, long unavailableCapacityRaw) {
        this.unavailableCapacity = unavailableCapacity;
        this.unavailableCapacityRaw = unavailableCapacityRaw;
        this.unavailableCapacityPercent = CapacityUtil.calculatePercentage((double)this.unavailableCapacityRaw, (double)getTotal());
    }
}
