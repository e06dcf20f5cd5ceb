package app.network

import app.model.request.StaticDataRequest
import staticdata.StaticData

/** The catalog's static data: genres, instruments and their families, part kinds and the rest. */
interface StaticDataService {
    suspend fun getStaticData(request: StaticDataRequest): StaticData
}
