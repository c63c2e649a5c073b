package com.evrito.api

import app.api.ApiResponse
import app.loginserver.request.AddFavouriteArgs
import app.loginserver.request.DelFavouriteArgs
import app.loginserver.request.SetAgreementArgs
import app.response.AddFavouriteResponse
import app.response.DelFavouriteResponse
import app.response.EmptyResponse
import app.response.GetAgreementsResponse
import com.evrito.api.favouriteserver.GetFavouriteResponse
import io.reactivex.Single

/**
 * Client of the favourites server: favourite items and the user's agreements.
 */
interface FavouriteServer {
    @Deprecated("use addFavoriteAsync()")
    fun addFavorite(args: AddFavouriteArgs): Single<ApiResponse<AddFavouriteResponse>>
    suspend fun addFavoriteAsync(args: AddFavouriteArgs): ApiResponse<AddFavouriteResponse>

    @Deprecated("use delFavouriteAsync()")
    fun delFavourite(args: DelFavouriteArgs): Single<ApiResponse<DelFavouriteResponse>>
    suspend fun delFavouriteAsync(args: DelFavouriteArgs): ApiResponse<DelFavouriteResponse>

    @Deprecated("use getAgreementsAsync()")
    fun getAgreements(): Single<ApiResponse<GetAgreementsResponse>>
    suspend fun getAgreementsAsync(): ApiResponse<GetAgreementsResponse>

    @Deprecated("use getFavoritesAsync()")
    fun getFavorites(): Single<ApiResponse<GetFavouriteResponse>>
    suspend fun getFavoritesAsync(): ApiResponse<GetFavouriteResponse>

    @Deprecated("use setAgreementAsync()")
    fun setAgreement(args: SetAgreementArgs): Single<ApiResponse<EmptyResponse>>
    suspend fun setAgreementAsync(args: SetAgreementArgs): ApiResponse<EmptyResponse>
}
