package app.timer;

import app.task.Task;

public final class ExpiringTask extends Task {

    public final TaskController owner;

    public ExpiringTask(String str, TaskController taskController) {
        super(str, true);
        this.owner = taskController;
    }

    /**
     * Every run signals the owner once, then always returns -1.
     */
    @Override
    public final long runOnce() {
        this.owner.signal(false, 2, 0);
        return -1L;
    }
}
