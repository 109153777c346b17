package app.tracking

import app.lazy.LazyLabel

/**
 * Provides the value created for the "my_glide_app" label.
 */
object AppNameLabel : () -> Any? {
    /**
     * Each call goes through LazyLabel.create with this fixed label rather than caching a result
     * here.
     */
    override fun invoke(): Any? = LazyLabel.create("my_glide_app")
}
