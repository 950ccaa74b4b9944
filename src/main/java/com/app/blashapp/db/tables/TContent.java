package com.app.blashapp.db.tables;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the constants responses. It is a TConstants and is stored in the same table, where
 * TConstants' queries read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "TConstants")
public class TContent extends TConstants {
}
