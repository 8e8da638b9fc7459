// Stand-in for com.google.mlkit.common.model.RemoteModel of Google ML Kit (not served): the base
// type of a model that RemoteModelManager downloads and deletes, identified by its name.
package com.google.mlkit.common.model;

import java.util.Objects;

public abstract class RemoteModel {
    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    /** Whether a model of this name exists to download; a model the manager doesn't know is refused. */
    protected boolean isKnown() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(modelName, ((RemoteModel) o).modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), modelName);
    }
}
