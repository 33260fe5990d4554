package topics

import android.content.Context
import app.topics.BaseTopicsClient
import app.topics.TopicsRequest
import app.topics.TopicsResponse
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

//Source For Topics
//break the API into two layers: the factory and the interface(this)

abstract class TopicsSource {

    //return the topics from the platform API
    abstract fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse>

    // Source fetches topics from the platform API
    private class PlatformTopicsSource(private val topicsManager: BaseTopicsClient) : TopicsSource() {

        override fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> {
             // Each call starts a new scope on the IO dispatcher with no parent, so only the
             // returned future can cancel this work. An exception from fetchTopics fails the
             // future instead of being thrown here.
             val topicsDeferred = CoroutineScope(Dispatchers.IO).async {
                 topicsManager.fetchTopics(request)
             }

            // Use asListenableFuture() to convert Deferred to ListenableFuture
            return topicsDeferred.asListenableFuture()
        }
    }

    companion object Factory {
        /**
         * Create a topics API source backed by the platform topics API.
         *
         * @param context context for the client
         * @return a new TopicsSource implementation backed by the platform API if
         * supported, otherwise null.
         */
        @JvmStatic
        fun create(context: Context): TopicsSource? {
            // Null means the platform API is not available, and create then returns null rather
            // than a source.
            val topicsManager = BaseTopicsClient.get(context) //pointer to the platform topics API, if available
            return topicsManager?.let { PlatformTopicsSource(it) }
        }
    }
}
