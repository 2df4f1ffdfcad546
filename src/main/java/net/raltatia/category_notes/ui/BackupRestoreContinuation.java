package net.raltatia.category_notes.ui;

import unnamed.kq0;
import unnamed.tz;

public final class BackupRestoreContinuation extends tz {
    public Object result;
    public kq0 fragmentManager;
    public int label;
    public final ActivityBackupRestore.BackupRestoreFragment owner;

    public BackupRestoreContinuation(ActivityBackupRestore.BackupRestoreFragment param, tz completion) {
        this.owner = param;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryBackupInfo(this);
    }
}
