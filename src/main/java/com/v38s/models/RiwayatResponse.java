package com.v38s.models;

/**
 * Answer type of ApiService.getRiwayat, which no screen calls (history is read by RiwayatActivity's own request).
 */
public class RiwayatResponse {
}
