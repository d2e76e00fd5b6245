// Stand-in for the task automation framework (not available here): runs a user operation on an array as a task, at once on the calling thread.
package com.hp.tpd.automation.intercomm;

import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.event.internal.TPDEventComponentType;
import com.tpd.inform.data.task.TPDTaskType;

import java.net.URI;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.function.Supplier;

public abstract class UserOperationExecutor {

    /** What a created object must also show before the wait for it ends; the only create here asks nothing more. */
    public static class CacheValidationParams {
    }

    private static final AtomicLong NEXT_TASK_ID = new AtomicLong(1);
    /** "systemWWN/objectUid" of every operation running now. */
    private static final Set<String> RUNNING = ConcurrentHashMap.newKeySet();
    private static final long POLL_INTERVAL_MS = 100;

    protected final URI reqBaseURI;
    protected final String systemWWN;
    protected final TPDStorageArray array;
    protected final String arrayName;
    private final String sessionToken;
    private final String objectUid;
    private long maxCacheWait = 30000;
    private ApplicationTaskResponse task;

    protected UserOperationExecutor(URI reqBaseURI, String sessionToken, String systemWWN) throws BaseException {
        this(reqBaseURI, sessionToken, systemWWN, null);
    }

    protected UserOperationExecutor(URI reqBaseURI, String sessionToken, String systemWWN, String objectUid)
            throws BaseException {
        this.array = SystemUtil.getAccessibleSystem(reqBaseURI, sessionToken, systemWWN);
        this.arrayName = array.getName();
        this.reqBaseURI = reqBaseURI;
        this.sessionToken = sessionToken;
        this.systemWWN = systemWWN;
        this.objectUid = objectUid != null ? objectUid : systemWWN;
    }

    /** True while an operation on that object (or on the whole system when the UID is the WWN) runs. */
    public static boolean isInAtomicOperation(String systemWWN, String objectUid) {
        return RUNNING.contains(systemWWN + "/" + objectUid);
    }

    public abstract ApplicationTaskResponse execute() throws BaseException;

    /** The operation itself: the update or the create of the subclass. */
    protected abstract void runOperation() throws Exception;

    protected String getSessionToken() {
        return sessionToken;
    }

    protected ApplicationTaskResponse execute(String taskName, TPDTaskType type, int maxStep) throws BaseException {
        return execute(taskName, type, maxStep, null);
    }

    /** Runs the operation now and returns the finished task; a failure inside gives a failed task. */
    protected ApplicationTaskResponse execute(String taskName, TPDTaskType type, int maxStep, TPDBaseObject object)
            throws BaseException {
        task = new ApplicationTaskResponse(NEXT_TASK_ID.getAndIncrement(), taskName, systemWWN, maxStep);
        if (object != null) {
            task.setObject(object.getUID(), object.getName());
        }
        String key = systemWWN + "/" + objectUid;
        if (!RUNNING.add(key)) {
            updateApplicationTask(new BaseException("Another operation is running on this object", 409));
            setApplicationTaskDone(false);
            return task;
        }
        try {
            task.nextStep("Started " + taskName);
            runOperation();
            setApplicationTaskDone(true);
        } catch (Exception e) {
            updateApplicationTask(e);
            setApplicationTaskDone(false);
        } finally {
            RUNNING.remove(key);
        }
        return task;
    }

    protected void setApplicationTaskExecCommand(String command) {
        task.nextStep("Executing " + command);
    }

    protected void setApplicationTaskLocateExecCommand(String command, long seconds) {
        task.nextStep("Executing " + command + " for " + seconds + " seconds");
    }

    protected void setApplicationTaskCheckIfUpdated() {
        task.nextStep("Checking that the system shows the change");
    }

    protected void setApplicationTaskCheckIfAdded() {
        task.nextStep("Checking that the system shows the new object");
    }

    protected void setApplicationTaskNoOperation() {
        task.addMessage("Nothing to change");
    }

    protected void updateApplicationTask(String message) {
        task.addMessage(message);
    }

    /** Marks the task failed with the message of the exception. */
    protected void updateApplicationTask(Exception exception) {
        String message = exception.getMessage();
        task.fail(message != null ? message : exception.getClass().getSimpleName());
    }

    protected void setApplicationTaskDone(boolean success) {
        task.finish(success);
    }

    /** Tells where to follow the array task the operation started. */
    protected void addReferToTaskMessage(String command, long arrayTaskId) {
        task.addMessage("The system runs " + command + " as its task " + arrayTaskId);
    }

    protected void setApplicationTaskWaitForArrayTask(long arrayTaskId, String command) {
        task.nextStep("Waiting for task " + arrayTaskId + " (" + command + ") of the system");
    }

    /** The array stand-in finishes a task before it hands out its id, so there is nothing left to wait for. */
    protected void waitForArrayTaskToComplete(long arrayTaskId, long startTime) {
        task.addMessage("Task " + arrayTaskId + " of the system completed");
    }

    /** The time on the array's clock; the array stand-in runs on this machine's clock. */
    protected long getArrayTimeInMillis() {
        return System.currentTimeMillis();
    }

    /** How long the waits below read the object again before they give up, in ms. */
    protected void setMaxCacheWait(long maxCacheWait) {
        this.maxCacheWait = maxCacheWait;
    }

    protected boolean waitForObjectToUpdate(String uid, ObjectUpdateValidator validator) throws Exception {
        return waitFor(uid, validator, null);
    }

    protected boolean waitForObjectToUpdate(String uid, ObjectUpdateValidator validator,
            TPDEventComponentType componentType) throws Exception {
        return waitFor(uid, validator, null);
    }

    protected boolean waitForObjectToUpdate(String uid, ObjectUpdateValidator validator, String arrayUid,
            Class<?> type) throws Exception {
        return waitFor(uid, validator, type);
    }

    protected boolean waitForObjectToUpdateWithPoll(String uid, ObjectUpdateValidator validator, long pollMs,
            String arrayUid, TPDEventComponentType componentType) throws Exception {
        return waitFor(uid, validator, null);
    }

    /** Reads the object by UID (an array by its WWN) until the validator accepts it or the wait ends. */
    private boolean waitFor(String uid, ObjectUpdateValidator validator, Class<?> type) throws Exception {
        waitUntil(() -> readObject(uid),
                object -> (type == null || type.isInstance(object)) && validator.isObjectUpdated(object),
                "the system to show the change to " + uid);
        return true;
    }

    /** Reads again until an object is there and accepted; a 504 error when the wait ends first. */
    TPDBaseObject waitUntil(Supplier<TPDBaseObject> read, Predicate<TPDBaseObject> accept, String what)
            throws Exception {
        long end = System.currentTimeMillis() + maxCacheWait;
        while (true) {
            TPDBaseObject object = read.get();
            if (object != null && accept.test(object)) {
                return object;
            }
            if (System.currentTimeMillis() >= end) {
                throw new BaseException("Timed out waiting for " + what, 504);
            }
            Thread.sleep(POLL_INTERVAL_MS);
        }
    }

    static TPDBaseObject readObject(String uid) {
        TPDApi api = TPDApi.getInstance();
        TPDStorageArray found = api.getArray(uid);
        return found != null ? found : api.getArrayManager().getObject(uid);
    }
}
