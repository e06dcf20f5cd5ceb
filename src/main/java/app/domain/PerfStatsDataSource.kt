package app.domain

import app.sync.SyncRepository
import app.model.PerfStats

/** The practice statistics: kept in the database, uploaded and read back from the server. */
interface PerfStatsDataSource : SyncRepository<PerfStats>
