/*
 * Turns the Android TopicsManager callback API into a suspend call. fetchTopics maps the request
 * params into a GetTopicsRequest, suspends until the platform answers, then maps the response into
 * a BaseActivity2. buildRequest and parseResponse are open hooks that subclasses in the module can
 * override.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A base class for clients that need access to the android topics api.
 */
public abstract class TopicsClient(private val mTopicsManager: TopicsManager) :
  BaseTopicsClient() {

  override suspend fun fetchTopics(request: TopicsRequestParams): BaseActivity2 {
    val getTopicsRequest = buildRequest(request)
    val getTopicsResponse = callTopicsApi(getTopicsRequest)
    return parseResponse(getTopicsResponse)
  }

  @RequiresApi(Build.VERSION_CODES.S)
  internal open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
    return TopicsRequestMapper.toGetTopicsRequest(request)
  }

  @RequiresApi(Build.VERSION_CODES.S)
  internal open fun parseResponse(response: GetTopicsResponse): BaseActivity2 {
    return TopicsResponseMapper.toResult(response)
  }

  /**
   * The executor Runnable::run runs the result callback directly on the thread that invokes it. No
   * extra thread switch happens before the continuation resumes.
   */
  @RequiresApi(Build.VERSION_CODES.S)
  private suspend fun callTopicsApi(request: GetTopicsRequest): GetTopicsResponse =
    suspendCancellableCoroutine { continuation ->
      // The receiver resumes the continuation with the topics result or its error.
      mTopicsManager.getTopics(request, Runnable::run, S.t_2.a(continuation))
    }
}
