/*
 * Callback through which a chosen MathTable is handed to whatever implements onSelected.
 */
package com.solrario.mathtricks.callbacks;

import com.solrario.mathtricks.tables.model.MathTable;

public interface TableSelectListener {
    void onSelected(MathTable mathTable);
}
