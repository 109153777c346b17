/*
 * authenticate walks the response's challenges in order, skipping any that are not Basic. For
 * each, it asks the process-wide java.net.Authenticator for credentials, as a proxy requestor on a
 * 407 and as a server requestor otherwise, passing an address from resolveAddress. The first
 * challenge that yields credentials produces a copy of the request with the encoded header. If
 * none does, the null result tells OkHttp to stop retrying.
 */
package net.lantatia

import java.net.Authenticator
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Challenge
import okhttp3.Credentials
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * An okhttp3 authenticator that answers Basic challenges from servers and proxy servers
 * with credentials obtained from [Authenticator].
 */
class ProxyAuthenticator(private val dns: Dns = Dns.SYSTEM) : okhttp3.Authenticator {

    private fun resolveAddress(proxyInfo: Proxy, url: HttpUrl, dns: Dns): InetAddress =
        if (proxyInfo.type() === Proxy.Type.DIRECT) {
            // With no proxy, the origin host is resolved through the given Dns and its first
            // address is used.
            dns.lookup(url.host).first()
        } else {
            val addr = proxyInfo.address() as InetSocketAddress
            addr.address
        }

    override fun authenticate(route: Route?, response: Response): Request? {
        val challenges: List<Challenge> = response.challenges()
        val request: Request = response.request
        val url: HttpUrl = request.url
        val isProxy = response.code == HttpURLConnection.HTTP_PROXY_AUTH
        val proxy = route?.proxy ?: Proxy.NO_PROXY
        for (challenge in challenges) {
            if (!"Basic".equals(challenge.scheme, ignoreCase = true)) {
                continue
            }
            // Prefers the route's Dns so lookups match how OkHttp reached the host, falling back
            // to the constructor's Dns.
            val dns = route?.address?.dns ?: this.dns
            val auth = if (isProxy) {
                val proxyAddress = proxy.address() as InetSocketAddress
                Authenticator.requestPasswordAuthentication(
                    proxyAddress.hostName,
                    resolveAddress(proxy, url, dns),
                    proxyAddress.port,
                    url.scheme,
                    challenge.realm,
                    challenge.scheme,
                    url.toUrl(),
                    Authenticator.RequestorType.PROXY
                )
            } else {
                Authenticator.requestPasswordAuthentication(
                    url.host, resolveAddress(proxy, url, dns),
                    url.port, url.scheme, challenge.realm, challenge.scheme,
                    url.toUrl(), Authenticator.RequestorType.SERVER
                )
            }
            // A null means no credentials for this challenge, so the next challenge is tried.
            if (auth == null) continue
            val credential: String =
                Credentials.basic(auth.userName, String(auth.password), challenge.charset)
            // Proxy challenges (407) are answered with Proxy-Authorization and server challenges
            // with Authorization, each encoded using the challenge's charset.
            return request.newBuilder()
                .header(if (isProxy) "Proxy-Authorization" else "Authorization", credential)
                .build()
        }
        return null
    }
}
