package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import app.sollavex.SollaVexAssembleResponse
import app.api.dto.AssembledPuzzleGetResponse
import app.api.dto.AvatarsResponse
import app.api.dto.BaseResponse
import app.api.dto.EmptyRewardDto
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Part of ShopClient: the API calls that assemble puzzles and decor events and fetch avatars.
// Each call takes the mutex, runs the request and checks the response.
// Used here, declared in other parts:
//   private fun <T : BaseResponse> checkResponse(response: T): T
internal class ShopClient(
    private val tokenProvider: TokenProvider?,
    private val authSession: AuthSession?
) : GameApi {

    private var api: ShopServerApi
    /**
     * One mutex serializes every request on this client, so only one call is in flight at a time.
     * It is not reentrant: a method that already holds it would suspend forever waiting for
     * itself.
     */
    private val mutex = Mutex()

    override suspend fun assembleSollaVex(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexAssembleResponse {
        // Returning from inside withLock still releases the lock, as does an exception from the
        // request or checkResponse.
        mutex.withLock {
            return checkResponse(api.assembleSollaVex(eventName, stepIndex, puzzleIndex))
        }
    }

    override suspend fun assembledPuzzleAddAsync(puzzles: String): EmptyRewardDto {
        mutex.withLock {
            return checkResponse(api.assembledPuzzleAdd(puzzles))
        }
    }

    override suspend fun assembledPuzzleGetAsync(productCode: String?): AssembledPuzzleGetResponse {
        mutex.withLock {
            return checkResponse(api.assembledPuzzleGet("1", productCode))
        }
    }

    override suspend fun avatarsGet(): AvatarsResponse {
        mutex.withLock {
            return checkResponse(api.avatarsGet())
        }
    }

}
