// Stand-in for the task automation framework (not available here): the task an operation ran as, with its final state and messages.
package com.hp.tpd.automation.intercomm;

import java.util.ArrayList;
import java.util.List;

public class ApplicationTaskResponse {

    /** The states a task passes through. */
    public enum State {
        RUNNING, DONE, FAILED
    }

    private final long taskId;
    private final String name;
    private final String systemWWN;
    private final int maxStep;
    private String objectUID;
    private String objectName;
    private State state = State.RUNNING;
    private int step;
    private String errorMessage;
    private final List<String> messages = new ArrayList<String>();

    ApplicationTaskResponse(long taskId, String name, String systemWWN, int maxStep) {
        this.taskId = taskId;
        this.name = name;
        this.systemWWN = systemWWN;
        this.maxStep = maxStep;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public String getSystemWWN() {
        return systemWWN;
    }

    public String getObjectUID() {
        return objectUID;
    }

    public String getObjectName() {
        return objectName;
    }

    public State getState() {
        return state;
    }

    public int getStep() {
        return step;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getMessages() {
        return messages;
    }

    void setObject(String uid, String objectName) {
        this.objectUID = uid;
        this.objectName = objectName;
    }

    void nextStep(String message) {
        if (step < maxStep) {
            step++;
        }
        addMessage(message);
    }

    void addMessage(String message) {
        if (message != null) {
            messages.add(message);
        }
    }

    void fail(String message) {
        state = State.FAILED;
        if (errorMessage == null) {
            errorMessage = message;
        }
        addMessage(message);
    }

    void finish(boolean success) {
        if (success && state != State.FAILED) {
            state = State.DONE;
            step = maxStep;
        } else {
            state = State.FAILED;
        }
    }
}
