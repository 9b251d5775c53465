package com.syradex.stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the ad server: on this machine only, it answers GET /ad with a blank 240x40
 * banner (PNG) whose click link is in the "Ad-Link" header, and GET /ad/click with a short page.
 * Usage: AdServer [port] (default 8765).
 */
public class AdServer {

	public static HttpServer start(int port) throws IOException {
		BufferedImage banner = new BufferedImage(240, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 240; x++)
			for (int y = 0; y < 40; y++)
				banner.setRGB(x, y, 0x3366cc);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(banner, "png", png);
		final byte[] bannerBytes = png.toByteArray();
		final String link = "http://localhost:" + port + "/ad/click";
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ad", exchange -> {
			boolean click = exchange.getRequestURI().getPath().endsWith("/click");
			exchange.getResponseHeaders().set("Content-Type", click ? "text/plain" : "image/png");
			exchange.getResponseHeaders().set("Ad-Link", link);
			answer(exchange, click ? "Ad clicked".getBytes("UTF-8") : bannerBytes);
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("Ad stand-in on http://localhost:" + port + "/ad");
	}
}
