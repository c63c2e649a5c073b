/*
 * Checked exception for a failed task, built from an explicit code and message or copied from a
 * TaskResult.
 */
package com.valvonex.sdk.task;

import com.valvonex.sdk.ErrorCode;
import com.valvonex.sdk.exception.ValvonexException;

public class TaskFailureException extends ValvonexException {
    public TaskFailureException(ErrorCode code, String message) {
        super(code, message);
    }

    /**
     * The task must be non-null, since its getters are called before the delegating constructor
     * runs.
     */
    public TaskFailureException(TaskResult task) {
        this(task.getErrorCode(), task.getErrorMessage());
    }
}
