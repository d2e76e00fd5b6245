// Stand-in for the storage-array SDK (not available here): kind of a task run on an array.
package com.tpd.inform.data.task;

public enum TPDTaskType {
    USER_OPERATION
}
