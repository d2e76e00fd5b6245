package com.hp.tpd.system.uiview.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.automation.intercomm.ObjectUpdateValidator;
import com.hp.tpd.automation.intercomm.UpdateOperationExecutor;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.locale.ViewUtils;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.cage.TPDDriveCage;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;

/**
 * Sets a drive cage's location and waits until the cached array shows the new value.
 */
public class EditCageLocationExec extends UpdateOperationExecutor {
    private TPDDriveCage cage;
    private String newCageLocation;
    /**
     * Placeholder the cache reports for a cage with no location, compared when the new location is
     * empty.
     */
    private String unsetTCLDefault; /* cage location comparison with this value will mean cage is set as UNSET */
    /**
     * Instantiates a new edit cage location exec.
     *
     * @param reqBaseURI
     *            the base uri
     * @param sessionToken
     *            the session token
     * @param systemWWN
     *            the system world-wide name
     * @param cage
     *            the drive cage
     * @param newCageLocation
     *            the new cage location to be set
     * @throws BaseException
     *             the base exception
     */
    public EditCageLocationExec(URI reqBaseURI, String sessionToken,
            String systemWWN, TPDDriveCage cage, String newCageLocation) throws BaseException {
        super(reqBaseURI, sessionToken, systemWWN);
        this.cage = cage;
        this.newCageLocation = newCageLocation;
        this.unsetTCLDefault = "--";
    }
  
    /*
     * Runs the operation under the localized edit cage location task name.
     */
    @Override
    public ApplicationTaskResponse execute() throws BaseException {
        
        String taskName = ViewUtils.localizedString("OperationTaskName.EDIT_CAGE_LOCATION",
                "Edit Drive Enclosure Rack Position");
        // The task is tracked against the cage; the step count passed here is 4.
        return super.execute(taskName, TPDTaskType.USER_OPERATION, 4,cage);
    }

    public void executeUpdate() throws Exception {
        
        super.updateApplicationTask(ViewUtils.localizedString("OperationTaskName.EDIT_CAGE_LOCATION", 
                            "Executing edit drive enclosure rack position operation"));
        // The request goes out before the validator is built, so the wait below only starts after
        // the change is sent.
        TPDApi.getInstance().getArrayManager().setCageLocation(cage, newCageLocation);
        
        ObjectUpdateValidator validator = new ObjectUpdateValidator() {
            @Override
            public boolean isObjectUpdated(TPDBaseObject updatedObj) {
            	TPDStorageArray arrayFromCache = (TPDStorageArray) updatedObj;
                TPDDriveCage cageFromCache = arrayFromCache.getCage(cage.getName());
                // A cage missing from the cached array counts as not yet updated, so polling
                // continues.
                if (cageFromCache == null) {
                    return false;
                }
                // A null newCageLocation would throw here, so callers must pass a string, possibly
                // empty.
                if (!newCageLocation.isEmpty()) {
                	return (newCageLocation.equals(cageFromCache.getLocation()));
                } else {
                	/* If new cage location is empty then the element should have
                	 * a value of '--' */
                	return ( unsetTCLDefault.equals(cageFromCache.getLocation())
                			|| cageFromCache.getLocation() == null );
                }
            }
        };
        super.setApplicationTaskCheckIfUpdated();
        // Polls the cached array by its UID, not the cage, since the validator looks the cage up
        // by name inside the array.
        waitForObjectToUpdate(cage.getArrayUID(), validator);
    }
}
