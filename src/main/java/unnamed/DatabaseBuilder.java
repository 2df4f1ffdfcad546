/*
 * Collects the settings for building a database whose query type is WorkDatabase: executors,
 * callbacks, type converters, flags and migrations. The constructor fixes the context, name and
 * query type. addMigrations then records each migration's versions in a set and hands each
 * migration to a MigrationRegistry.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public Executor queryExecutor;
    public Executor transactionExecutor;
    public final ArrayList callbacks;
    public final ArrayList typeConverters;
    public final Context context;
    public final MigrationRegistry migrationContainer;
    public final String name;
    public ActionTask openCallback;
    public final TypeRef queryType;
    public boolean writeAheadLogging;
    public boolean allowDestructiveMigration;
    public boolean multiInstanceInvalidation;
    public final LinkedHashSet migrationStartAndEndSets = new LinkedHashSet();
    /**
     * Holds both the start and the end version of every added migration; the set collapses
     * duplicates.
     */
    public final LinkedHashSet migrationStartVersions = new LinkedHashSet();
    public final ArrayList autoMigrationSpecs = new ArrayList();
    /**
     * Starts true, and nothing in this class changes it.
     */
    public boolean requireMigration = true;

    public DatabaseBuilder(Context context, String name) {
        ArrayList callbackList = new ArrayList();
        this.callbacks = callbackList;
        this.typeConverters = new ArrayList();
        this.migrationContainer = new MigrationRegistry((byte) 0);
        this.queryType = ReflectionHolder.createKClass(WorkDatabase.class);
        this.context = context;
        this.name = name;
    }

    /**
     * Two passes over the same input: the first records versions, the second registers the
     * migrations themselves.
     */
    public final void addMigrations(SchemaMigration... migrations) {
        for (SchemaMigration migration : migrations) {
            final int i = (int) migration.startVersion;
            final LinkedHashSet versions = this.migrationStartVersions;
            versions.add(Integer.valueOf(i));
            versions.add(Integer.valueOf((int) migration.endVersion));
        }
        // Registration walks a copy of the array, so the registry gets the same migrations in the
        // same order as the first loop.
        for (SchemaMigration migration : (SchemaMigration[]) Arrays.copyOf(migrations, migrations.length)) {
            MigrationRegistry registry = this.migrationContainer;
            registry.addMigration(migration);
        }
    }
}
