package app.domain

import app.sync.SyncRepository
import app.model.entity.School

/** The teacher's schools, from the server and kept in the database. */
interface SchoolDataSource : SyncRepository<School>
