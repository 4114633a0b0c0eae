/*
 * Declares the Retrofit endpoints for the notification centre. Listing notifications and marking
 * them as seen are scoped by a reference in the path, while read status and deletion address a
 * single notification by id. Every call is a suspend function, so it must run inside a coroutine.
 */
package io.xyb.datauser.notification.common.remote

import base.BaseResponse

import io.xyb.datacommon.model.Request
import io.xyb.datauser.notification.center.model.NotificationSeenResponse
import io.xyb.datauser.notification.center.model.NotificationsResponse
import io.xyb.datauser.notification.operation.model.ReadStatus

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationCentreApi {
  @GET("{quaritecReference}/notifications")
  suspend fun getNotificationList(@Path("quaritecReference") quaritecReference:String): NotificationsResponse

  @POST("{quaritecReference}/notifications/mark-as-seen")
  suspend fun markNotificationsAsSeen(@Path("quaritecReference") quaritecReference: String, @Body request: Request): NotificationSeenResponse

  @POST("notifications/{notificationId}/read-status")
  suspend fun markNotificationAsRead(@Path("notificationId") notificationId: String, @Body readStatusEntity: ReadStatus): BaseResponse.Empty

  /**
   * Deletion sends the reference as the quaritec_reference query parameter rather than as a path
   * segment, and expects an empty response.
   */
  @DELETE("notifications/{notificationId}")
  suspend fun deleteNotification(@Path("notificationId") notificationId: String, @Query("quaritec_reference") quaritecReference: String): BaseResponse.Empty

}
